/*
 * Lists the actions available from the create-new-password screen. Two are local, argument-free
 * actions built from ActionOnlyNavDirections with their own ids. The other three are shared
 * actions returned straight from MainNavDirections. None of the five factories takes a parameter,
 * so callers pass nothing when navigating.
 */
package com.zenvara.client.clean.presentation.fragment.onboarding

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenvara.client.MainNavDirections
import com.zenvara.client.R

class CreateNewPasswordFragmentDirections private constructor() {
    companion object {
        public fun navActionCreateNewPasswordToEnterPhone(): NavDirections =
                ActionOnlyNavDirections(R.id.nav_action_create_new_password_to_enter_phone)

        public fun navActionNotificationsPermission(): NavDirections =
                MainNavDirections.notificationsPermissionAction()

        public fun navActionSelectLocation(): NavDirections = MainNavDirections.selectLocationAction()

        public fun navActionDeveloper(): NavDirections = MainNavDirections.developerAction()

        public fun navActionCreateNewPasswordToDiscovery(): NavDirections =
                ActionOnlyNavDirections(R.id.nav_action_create_new_password_to_discovery)
    }
}
