/*
 * Exposes three global actions to the country-codes screen by calling MainNavDirections directly.
 * Each factory returns exactly what the shared helper it calls returns, and none takes a
 * parameter.
 */
package com.zenvara.client.clean.presentation.fragment.onboarding

import androidx.navigation.NavDirections
import com.zenvara.client.MainNavDirections

class CountryCodesFragmentDirections private constructor() {
    companion object {
        public fun navActionNotificationsPermission(): NavDirections = MainNavDirections.notificationsPermissionAction()

        public fun navActionSelectLocation(): NavDirections = MainNavDirections.selectLocationAction()

        public fun navActionDeveloper(): NavDirections = MainNavDirections.developerAction()
    }
}
