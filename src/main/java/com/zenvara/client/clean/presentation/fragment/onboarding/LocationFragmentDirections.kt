/*
 * Gives the navigation actions from the location screen, none of which take arguments: two use ids
 * from ResourceIds directly and two delegate to MainNavDirections.
 */
package com.zenvara.client.clean.presentation.fragment.onboarding

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenvara.client.MainNavDirections
import com.zenvara.client.ResourceIds

class LocationFragmentDirections private constructor() {
    companion object {
        fun navActionNotificationsPermission(): NavDirections =
            ActionOnlyNavDirections(ResourceIds.nav_action_notifications_permission)

        fun navActionSelectLocation(): NavDirections = MainNavDirections.selectLocationAction()

        /**
         * Uses its own id from ResourceIds, unlike navActionSelectLocation just above, which
         * delegates to MainNavDirections.
         */
        fun navSelectLocation(): NavDirections = ActionOnlyNavDirections(ResourceIds.nav_select_location)

        fun navActionDeveloper(): NavDirections = MainNavDirections.developerAction()
    }
}
