/*
 * Holds the payment method that Google Pay returns: card network, card details and the
 * tokenization data.
 */
package com.zenvara.client.core.models.google_pay.response

data class GPPaymentMethodData(
    val type:String,
    val description:String,
    val info:Info,
    val tokenizationData :GPTokenizationData
){
    data class Info(
        val cardNetwork:String,
        val cardDetails:String
    )
}
