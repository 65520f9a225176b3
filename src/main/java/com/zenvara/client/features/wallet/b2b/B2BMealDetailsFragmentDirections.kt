/*
 * Lists the navigation actions from the meal details screen; its one action reuses
 * DebugNavDirections.developerAction.
 */
package com.zenvara.client.features.wallet.b2b

import androidx.navigation.NavDirections
import com.zenvara.client.DebugNavDirections

public class B2BMealDetailsFragmentDirections private constructor() {
  public companion object {
    public fun navActionDeveloper(): NavDirections = DebugNavDirections.developerAction()
  }
}
