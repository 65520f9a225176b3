/*
 * Builds argument-free NavDirections for the developer and credits-history navigation actions
 * through companion factories; each call returns a new ActionOnlyNavDirections.
 */
package com.zenvara.client

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

public abstract class CreditsNavDirections private constructor() {
    public companion object CreditsActions {
        public fun developerAction(): NavDirections = ActionOnlyNavDirections(ResourceIds.nav_action_developer)

        public fun creditsHistoryAction(): NavDirections =
                ActionOnlyNavDirections(ResourceIds.nav_action_to_credits_history)
    }
}
