/*
 * Gson model for a referral reply, with each of its four fields read from its annotated JSON key.
 */
package com.zenvara.client.clean.data.network.schema.onboarding.response

import com.google.gson.annotations.SerializedName

data class UserReferralDto(
    @SerializedName("code") val code: String,
    @SerializedName("amount") val amount: Int,
    @SerializedName("ref_amount") val refAmount: Int,
    @SerializedName("message") val message: String
)
