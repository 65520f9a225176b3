/*
 * Models the payment-methods reply: saved cards plus external entries kept as plain strings, both
 * nested under data.
 */
package com.zenvara.client.legacy.network.models

import com.google.gson.annotations.SerializedName

data class PaymentMethodResponse(val data: PaymentMethodsData): NetworkResponse() {

    data class PaymentMethodsData(
        @SerializedName("cards") val cards: List<CardInfo>,
        @SerializedName("external") val external: List<String>
    )

    /**
     * Expiry month and year stay strings as sent, and lastDigits is read from the card_mask field.
     */
    data class CardInfo(
        @SerializedName("id") val id: Long,
        @SerializedName("card_mask") val lastDigits: String,
        @SerializedName("card_brand") val brand: String,
        @SerializedName("exp_year") val expYear: String,
        @SerializedName("exp_month") val expMonth: String,
        @SerializedName("is_default") val isDefault: Boolean
    )

}
