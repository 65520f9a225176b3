/*
 * Tokenization result in a Google Pay response: the token type and the token string.
 */
package com.zenvara.client.core.models.google_pay.response

data class GPTokenizationData(
    val type:String,
    val token:String
)
