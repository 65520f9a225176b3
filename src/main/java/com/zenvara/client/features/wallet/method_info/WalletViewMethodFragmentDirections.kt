/*
 * Exposes the one navigation action from this screen, reusing the debug developer action.
 */
package com.zenvara.client.features.wallet.method_info

import androidx.navigation.NavDirections

import com.zenvara.client.DebugNavDirections

class WalletViewMethodFragmentDirections private constructor() {
  companion object {
    fun navActionDeveloper(): NavDirections = DebugNavDirections.developerAction()
  }
}
