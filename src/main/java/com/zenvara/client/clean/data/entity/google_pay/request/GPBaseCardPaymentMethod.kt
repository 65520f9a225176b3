/*
 * Describes a Google Pay card payment method, filled entirely by defaults down to its tokenization
 * spec.
 */
package com.zenvara.client.clean.data.entity.google_pay.request

data class GPBaseCardPaymentMethod(
    val type: String = "CARD",
    val parameters: Parameters = Parameters(),
    val tokenizationSpecification: GPTokenizationSpec = GPTokenizationSpec()
) {
    /**
     * Defaults accept both listed authentication methods on six card networks.
     */
    data class Parameters(
        val allowedAuthMethods: List<String> = listOf("PAN_ONLY", "CRYPTOGRAM_3DS"),
        val allowedCardNetworks: List<String> = listOf(
            "AMEX", "DISCOVER", "INTERAC", "JCB", "MASTERCARD", "VISA"
        )
    )
}
