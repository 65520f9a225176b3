/*
 * Promo button click action that logs an analytics event, then navigates from the upcoming screen
 * to the referral screen with the referral amount, ref amount, code and message.
 */
package com.zenvara.client.clean.presentation.graphql.fragment.upcoming

import androidx.navigation.fragment.findNavController
import com.zenvara.client.analytics.Event
import com.zenvara.client.clean.presentation.graphql.viewmodel.upcoming.PromoButtonState
import com.zenvara.client.core.ext.navigateSafely
import com.zenvara.client.core.analytics.AnalyticsAgentHub

internal class UpcomingFragmentReferralNavigation(
    private val fragment: UpcomingFragment,
    private val state: PromoButtonState,
) : () -> Unit {

    override operator fun invoke() {
        AnalyticsAgentHub.dispatch(Event.PromoButtonClick)
        // The referral fields come from the state captured when this action was created, not from
        // a fresh read at click time.
        fragment
            .findNavController()
            .navigateSafely(
                UpcomingFragmentDirections.navActionUpcomingToReferral(
                    state.referral.amount,
                    state.referral.refAmount,
                    state.referral.code,
                    state.referral.message,
                ),
            )
    }
}
