/*
 * Transaction totals for a Google Pay request, defaulting to a final price in USD.
 */
package com.zenvara.client.core.models.google_pay.request

data class GPTransactionInfo(
    val totalPrice:String,
    val totalPriceStatus:String="FINAL",
    val currencyCode:String="USD",
)
