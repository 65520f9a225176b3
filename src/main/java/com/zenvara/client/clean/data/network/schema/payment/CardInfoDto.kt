/*
 * Gson-mapped shape of one saved payment card; both card responses here nest it.
 */
package com.zenvara.client.clean.data.network.schema.payment

import com.zenvara.client.clean.data.network.schema.history.response.CardBrandDto
import com.google.gson.annotations.SerializedName

/**
 * The card_mask value lands in lastDigits, expiry year and month stay strings, and only brand may
 * be null.
 */
data class CardInfoDto(
    @SerializedName("id") val id: Long,
    @SerializedName("card_mask") val lastDigits: String,
    @SerializedName("card_brand") val brand: CardBrandDto?,
    @SerializedName("exp_year") val expYear: String,
    @SerializedName("exp_month") val expMonth: String,
    @SerializedName("is_default") val isDefault: Boolean,
)
