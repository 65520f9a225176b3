package com.zenvara.client.clean.presentation.fragment.onboarding

import androidx.navigation.NavDirections
import com.zenvara.client.MainNavDirections

class CountryCodesFragmentDirections private constructor() {
    companion object {
        /**
         * These only forward to MainNavDirections, so each action id stays defined in one place.
         */
        public fun navActionNotificationsPermission(): NavDirections = MainNavDirections
                .navActionNotificationsPermission()

        public fun navActionSelectLocation(): NavDirections = MainNavDirections
                .navActionSelectLocation()

        public fun navActionDeveloper(): NavDirections = MainNavDirections
                .navActionDeveloper()
    }
}
