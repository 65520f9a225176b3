/*
 * Builds the NavDirections that leave the welcome screen. A private constructor means callers use
 * only the companion functions.
 */
package com.zenvara.client.features.onboarding.welcome

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenvara.client.MainNavDirections
import com.zenvara.client.R

class WelcomeFragmentDirections private constructor() {
	companion object {
		/**
		 * These three reuse global actions from MainNavDirections rather than welcome-specific
		 * action ids.
		 */
		fun navActionDeveloper(): NavDirections = MainNavDirections.developerAction()
		fun navActionNotificationsPermission(): NavDirections = MainNavDirections.notificationsPermissionAction()
		fun navActionSelectLocation(): NavDirections = MainNavDirections.selectLocationAction()
		/**
		 * ActionOnlyNavDirections carries just the action id, with no arguments.
		 */
		fun navActionWelcomeToDiscovery(): NavDirections = ActionOnlyNavDirections(R.id.nav_action_welcome_to_discovery)
		fun navActionWelcomeToEnableLocation(): NavDirections = ActionOnlyNavDirections(R.id.nav_action_welcome_to_enable_location)
		fun navActionWelcomeToEnterPhone(): NavDirections = ActionOnlyNavDirections(R.id.nav_action_welcome_to_enter_phone)
	}
}
