/*
 * Builds the navigation directions for the onboarding flow screen through companion factories, and
 * the private constructor prevents instances. The finish direction carries no arguments, and the
 * developer direction comes from DeveloperNavActions.
 */
package com.zenvara.client.clean.presentation.fragment.dietary.onboarding

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenvara.client.DeveloperNavActions
import com.zenvara.client.ResourceIds

class DpOnboardingFlowFragmentDirections private constructor() {
    companion object {
        fun navActionDeveloper(): NavDirections = DeveloperNavActions.toDeveloper()

        fun navActionOnboardingFlowToOnboardingFinish(): NavDirections = ActionOnlyNavDirections(
            ResourceIds.nav_action_onboarding_flow_to_onboarding_finish
        )
    }
}
