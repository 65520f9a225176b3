/*
 * Provides the navigation actions available from the location-selection screen as companion
 * factory functions; the private constructor prevents instances. Two actions delegate to
 * MainNavDirections, while the notifications action builds an argument-free action from a resource
 * id.
 */
package com.zenvara.client.features.onboarding.select_location

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenvara.client.MainNavDirections
import com.zenvara.client.ResourceIds

class SelectLocationFragmentDirections private constructor() {
  companion object {
    fun navActionSelectLocation(): NavDirections = MainNavDirections.selectLocationAction()

    fun navActionNotificationsPermission(): NavDirections =
        ActionOnlyNavDirections(ResourceIds.nav_action_notifications_permission)

    fun navActionDeveloper(): NavDirections = MainNavDirections.developerAction()
  }
}
