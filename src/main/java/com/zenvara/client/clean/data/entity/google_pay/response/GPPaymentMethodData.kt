/*
 * Payment method from a Google Pay response, nesting card info and its tokenization data.
 */
package com.zenvara.client.clean.data.entity.google_pay.response

data class GPPaymentMethodData(
    val type: String,
    val description: String,
    val info: Info,
    val tokenizationData: GPTokenizationData
){
    data class Info(val cardNetwork: String, val cardDetails: String)
}
