/*
 * Token type and token string carried inside the payment method data of a response.
 */
package com.zenvara.client.clean.data.entity.google_pay.response

data class GPTokenizationData(
    val type: String,
    val token: String
)
