/*
 * Maps a referral payload from JSON via Gson: a code, two integer amounts and a message.
 */
package com.zenvara.client.core.models.network.onboarding.response

import com.google.gson.annotations.SerializedName

data class UserReferralDto(
    @SerializedName("code") val code: String,
    @SerializedName("amount") val amount: Int,
    @SerializedName("ref_amount") val refAmount: Int,
    @SerializedName("message") val message: String
)
