/*
 * Supplies the developer navigation action as argument-free NavDirections; the private constructor
 * leaves only the companion factory usable.
 */
package com.zenvara.client

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

public abstract class DebugNavDirections private constructor() {
    public companion object DebugActions {
        public fun developerAction(): NavDirections = ActionOnlyNavDirections(ResourceIds.nav_action_developer)
    }
}
