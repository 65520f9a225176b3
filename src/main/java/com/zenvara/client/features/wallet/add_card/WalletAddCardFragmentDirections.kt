/*
 * Exposes one navigation action, which delegates to DebugNavDirections; the private constructor
 * leaves only the companion usable.
 */
package com.zenvara.client.features.wallet.add_card

import androidx.navigation.NavDirections
import com.zenvara.client.DebugNavDirections

public class WalletAddCardFragmentDirections private constructor() {
  public companion object {
    public fun navActionDeveloper(): NavDirections = DebugNavDirections.developerAction()
  }
}
