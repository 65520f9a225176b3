/*
 * Top-level Google Pay request at API version 2.0 with one default card method; transactionInfo
 * stays null unless passed.
 */
package com.zenvara.client.clean.data.entity.google_pay.request

data class GPBaseRequest(
    val apiVersion: Int = 2,
    val apiVersionMinor: Int = 0,
    val allowedPaymentMethods: List<GPBaseCardPaymentMethod> = listOf(GPBaseCardPaymentMethod()),
    val merchantInfo: GPMerchantInfo = GPMerchantInfo(),
    val transactionInfo: GPTransactionInfo? = null
)
