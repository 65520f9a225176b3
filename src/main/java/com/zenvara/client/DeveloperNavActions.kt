/*
 * Builds the navigation direction to the developer screen, an action with no arguments.
 */
package com.zenvara.client

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

abstract class DeveloperNavActions {

    companion object {

        fun toDeveloper(): NavDirections = ActionOnlyNavDirections(ResourceIds.nav_action_developer)
    }
}
