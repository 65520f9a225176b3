/*
 * Gives typed navigation directions out of the settings screen. The developer action comes from
 * AboutNavDirections, and the other two wrap bare action ids with no arguments. The private
 * constructor leaves only the companion's factories usable.
 */
package com.zenvara.client.clean.presentation.fragment.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenvara.client.AboutNavDirections
import com.zenvara.client.ResourceIds

class SettingsFragmentDirections private constructor() {

    companion object {

        fun navActionDeveloper(): NavDirections = AboutNavDirections.developerAction()

        /**
         * Action only navigations
         */
        fun navActionSettingsToEditAccount(): NavDirections = ActionOnlyNavDirections(ResourceIds.nav_action_settings_to_edit_account)
        fun navActionSettingsToNotifications(): NavDirections = ActionOnlyNavDirections(ResourceIds.nav_action_settings_to_notifications)

    }

}
