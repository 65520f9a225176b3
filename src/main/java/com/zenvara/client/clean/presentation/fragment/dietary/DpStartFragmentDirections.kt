/*
 * Builds the navigation actions that leave the dietary start screen: a shared developer action, an
 * argument-free action to settings, and an onboarding action that carries one boolean. The
 * onboarding action is a private data class, so callers can only get it through the companion
 * factory.
 */
package com.zenvara.client.clean.presentation.fragment.dietary

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenvara.client.DeveloperNavActions
import com.zenvara.client.ResourceIds

class DpStartFragmentDirections private constructor() {
    private data class NavActionStartToStartOnboarding(
        val isAuth: Boolean
    ) : NavDirections {
        override val actionId: Int = ResourceIds.nav_action_start_to_start_onboarding

        override val arguments: Bundle
            get() {
                // A new Bundle is built on each read of arguments, holding the flag under the key
                // isAuth.
                val result = Bundle()
                result.putBoolean("isAuth", this.isAuth)
                return result
            }
    }

    companion object {
        fun navActionDeveloper(): NavDirections = DeveloperNavActions.toDeveloper()

        fun navActionStartToStartOnboarding(isAuth: Boolean): NavDirections =
            NavActionStartToStartOnboarding(isAuth)

        fun navActionStartToSettings(): NavDirections =
            ActionOnlyNavDirections(ResourceIds.nav_action_start_to_settings)
    }
}
