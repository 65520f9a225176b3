/*
 * Supplies the argument-free navigation action from the rating step to the comment step.
 */
package com.zenvara.client.clean.presentation.fragment.nps

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenvara.client.ResourceIds

/**
 * The private constructor leaves the companion factory as the only entry point.
 */
class NpsRateFragmentDirections private constructor() {
    companion object {
        fun navActionRateToComment(): NavDirections =
            ActionOnlyNavDirections(ResourceIds.nav_action_rate_to_comment)
    }
}
