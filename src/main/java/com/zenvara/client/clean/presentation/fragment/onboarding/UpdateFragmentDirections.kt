/*
 * Builds NavDirections for leaving the update screen: three methods delegate to the shared
 * MainNavDirections actions, while the welcome route is a local action-only direction with no
 * arguments.
 */
package com.zenvara.client.clean.presentation.fragment.onboarding

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenvara.client.MainNavDirections
import com.zenvara.client.ResourceIds

/**
 * The private constructor leaves the companion functions as the only entry points.
 */
public class UpdateFragmentDirections private constructor() {
  public companion object {
    public fun navActionDeveloper(): NavDirections = MainNavDirections.developerAction()

    public fun navActionNotificationsPermission(): NavDirections =
        MainNavDirections.notificationsPermissionAction()

    public fun navActionSelectLocation(): NavDirections = MainNavDirections.selectLocationAction()

    public fun navActionUpdateToWelcome(): NavDirections =
        ActionOnlyNavDirections(ResourceIds.nav_action_update_to_welcome)
  }
}
