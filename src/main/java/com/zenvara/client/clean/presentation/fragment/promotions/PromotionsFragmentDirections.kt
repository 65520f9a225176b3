/*
 * Gives the promotions screen its navigation actions: two reuse the shared CreditsNavDirections
 * actions, and two wrap promotions-specific action ids in ActionOnlyNavDirections, which carries
 * no arguments.
 */
package com.zenvara.client.clean.presentation.fragment.promotions

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenvara.client.CreditsNavDirections
import com.zenvara.client.R

class PromotionsFragmentDirections private constructor() {
    companion object {
        fun navActionDeveloper(): NavDirections = CreditsNavDirections.developerAction()
        fun navActionToCreditsHistory(): NavDirections = CreditsNavDirections.creditsHistoryAction()
        fun navActionPromotionsToCongrats(): NavDirections = ActionOnlyNavDirections(R.id.nav_action_promotions_to_congrats)
        /**
         * Unlike navActionToCreditsHistory, this uses the promotions-specific action id.
         */
        fun navActionPromotionsToCreditsHistory(): NavDirections = ActionOnlyNavDirections(R.id.nav_action_promotions_to_credits_history)
    }
}
