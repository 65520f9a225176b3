/*
 * Transaction amount for a Google Pay request, defaulting to FINAL status and USD.
 */
package com.zenvara.client.clean.data.entity.google_pay.request

data class GPTransactionInfo(
    val totalPrice: String,
    val totalPriceStatus: String = "FINAL",
    val currencyCode: String = "USD")
