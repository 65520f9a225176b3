/*
 * Top-level Google Pay response: a major and minor API version plus the payment method data.
 */
package com.zenvara.client.clean.data.entity.google_pay.response

data class GPPaymentResponse(
    val apiVersion: Int,
    val apiVersionMinor: Int,
    val paymentMethodData: GPPaymentMethodData
)
