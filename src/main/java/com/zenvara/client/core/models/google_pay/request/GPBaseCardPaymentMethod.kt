/*
 * Describes a CARD payment method for a Google Pay request, where the publishable key feeds the
 * default tokenization spec but is itself skipped by transient-aware serializers.
 */
package com.zenvara.client.core.models.google_pay.request

data class GPBaseCardPaymentMethod(
    val type: String = "CARD",
    val parameters: Parameters = Parameters(),
    @Transient
    val publishableKey: String,
    val tokenizationSpecification: GPTokenizationSpec = GPTokenizationSpec(
        publishableKey = publishableKey
    )
) {
    /**
     * Defaults allow PAN_ONLY and CRYPTOGRAM_3DS across six card networks.
     */
    data class Parameters(
        val allowedAuthMethods: List<String> = listOf("PAN_ONLY", "CRYPTOGRAM_3DS"),
        val allowedCardNetworks: List<String> = listOf(
            "AMEX",
            "DISCOVER",
            "INTERAC",
            "JCB",
            "MASTERCARD",
            "VISA"
        )
    )
}
