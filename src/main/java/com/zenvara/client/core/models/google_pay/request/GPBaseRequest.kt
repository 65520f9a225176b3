/*
 * Builds the top-level Google Pay request at API version 2.0, defaulting to one card payment
 * method built from the transient publishable key.
 */
package com.zenvara.client.core.models.google_pay.request

data class GPBaseRequest(
    val apiVersion: Int = 2,
    val apiVersionMinor: Int = 0,
    @Transient val publishableKey: String,
    val allowedPaymentMethods: List<GPBaseCardPaymentMethod> = listOf(
        GPBaseCardPaymentMethod(
            publishableKey = publishableKey
        )
    ),
    val merchantInfo: GPMerchantInfo = GPMerchantInfo(),
    val transactionInfo: GPTransactionInfo? = null
)
