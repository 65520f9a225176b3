/*
 * Scrolls nothing itself: it passes position 0 of rvCheckout to Z and, only for a CheckoutHeaderVH
 * result, blinks its minimum tooltip.
 */
package com.zenvara.client.clean.presentation.graphql.fragment.restaurant

import com.zenvara.client.adapters.graphql.checkout.CheckoutHeaderVH

internal class BlinkHeaderTooltipAction(
    private val fragment: CheckoutFragment
) : Function0<Unit> {

    override fun invoke() {
        val holder = fragment.binding.rvCheckout.Z(0)
        if (holder is CheckoutHeaderVH) {
            holder.blinkMinimumTooltip()
        }
    }
}
