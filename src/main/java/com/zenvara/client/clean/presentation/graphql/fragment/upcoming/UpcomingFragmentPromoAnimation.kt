/*
 * Coroutine block that ignores its scope and has the fragment animate the promo button with the
 * captured text.
 */
package com.zenvara.client.clean.presentation.graphql.fragment.upcoming

import kotlinx.coroutines.CoroutineScope

internal class UpcomingFragmentPromoAnimation(
    private val fragment: UpcomingFragment,
    private val text: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.animatePromoButton(text)
    }
}
