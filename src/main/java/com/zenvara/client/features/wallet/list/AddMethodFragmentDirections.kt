/*
 * Provides the navigation actions for the add-method screen: the add-card action by resource id,
 * and a developer action from DebugNavDirections.
 */
package com.zenvara.client.features.wallet.list

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenvara.client.DebugNavDirections
import com.zenvara.client.ResourceIds

class AddMethodFragmentDirections private constructor() {
  companion object {
    fun toAddCard(): NavDirections =
        ActionOnlyNavDirections(ResourceIds.to_add_card)

    fun navActionDeveloper(): NavDirections = DebugNavDirections.developerAction()
  }
}
