/*
 * Companion factories build NavDirections for three actions: developer, notifications permission
 * and location selection. Each call wraps one action id in a new ActionOnlyNavDirections, so no
 * arguments travel with it.
 */
package com.zenvara.client

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

public abstract class MainNavDirections private constructor() {
    public companion object MainActions {
        public fun developerAction(): NavDirections = ActionOnlyNavDirections(ResourceIds.nav_action_developer)

        public fun notificationsPermissionAction(): NavDirections =
                ActionOnlyNavDirections(ResourceIds.nav_action_notifications_permission)

        public fun selectLocationAction(): NavDirections =
                ActionOnlyNavDirections(ResourceIds.nav_action_select_location)
    }
}
