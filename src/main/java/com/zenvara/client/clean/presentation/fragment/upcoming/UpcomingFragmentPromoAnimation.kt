/*
 * A private helper that starts the promo button animation with the given text.
 */
package com.zenvara.client.clean.presentation.fragment.upcoming

private fun UpcomingFragment.runPromoAnimation(text: String) {
    animatePromoButton(text)
}
