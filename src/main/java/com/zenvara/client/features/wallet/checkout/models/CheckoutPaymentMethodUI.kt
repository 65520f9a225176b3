/*
 * Wraps a payment method with a preferred flag; FeedItem members and toString come from the
 * wrapped item.
 */
package com.zenvara.client.features.wallet.checkout.models

import com.zenvara.client.core.models.FeedItem
import com.zenvara.client.core.models.payment.PaymentMethodUI

data class CheckoutPaymentMethodUI(
    val item: PaymentMethodUI,
    val isPreferred: Boolean
): FeedItem by item {
    override fun toString(): String = item.toString()
}
