/*
 * Returns the developer navigation action as NavDirections carrying no arguments, through a
 * companion on an uninstantiable class.
 */
package com.zenvara.client

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

public abstract class DeveloperNavDirections private constructor() {
    public companion object DeveloperActions {
        public fun developerAction(): NavDirections = ActionOnlyNavDirections(ResourceIds.nav_action_developer)
    }
}
