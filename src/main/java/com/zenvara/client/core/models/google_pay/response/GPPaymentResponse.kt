/*
 * Top-level Google Pay payment response: the major and minor API version plus the returned payment
 * method data.
 */
package com.zenvara.client.core.models.google_pay.response

data class GPPaymentResponse(
    val apiVersion: Int,
    val apiVersionMinor:Int,
    val paymentMethodData:GPPaymentMethodData
)
