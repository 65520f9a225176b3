/*
 * Describes the JSON body of a user lookup so Gson can parse it: an envelope whose "data" object
 * carries profile, contact, referral, settings and credit fields. Keys are bound by
 * @SerializedName, so Kotlin property names can differ from the wire names.
 */
package com.zenvara.client.core.models.network.user

import com.zenvara.client.core.models.network.onboarding.response.UserReferralDto
import com.google.gson.annotations.SerializedName

/**
 * The only top-level key read is "data"; any other keys in the body are ignored.
 */
data class UserIdResponse(
    @SerializedName("data")
    val data: Data
) {
    /**
     * Gson fills fields by reflection without checking Kotlin nullability, so non-null properties
     * such as firstName, referral or settings can still hold null if the JSON omits them.
     */
    data class Data(
        @SerializedName("id")
        val id: Int,
        @SerializedName("first_name")
        val firstName: String,
        @SerializedName("last_name")
        val lastName: String?,
        @SerializedName("pubnub_channel")
        val pubNubChannel: String?,
        @SerializedName("referral")
        val referral: UserReferralDto,
        @SerializedName("settings")
        val settings: UserSettingsDto,
        @SerializedName("credits_count")
        val creditsCount: Int,
        @SerializedName("phone_number")
        val phoneNumber: String?,
        @SerializedName("email")
        val email: String?,
        @SerializedName("avatar")
        val avatar: String?,
        @SerializedName("is_credits_available")
        val isCreditsAvailable: Boolean,
        @SerializedName("credits_limit")
        val creditsLimit: Int,
        @SerializedName("is_password_set")
        val isPasswordSet: Boolean,
        @SerializedName("api_key")
        val apiKey: String?,
        @SerializedName("bonus_percentage")
        val bonusPercentage: Int,
        @SerializedName("reward_program_id")
        val rewardProgramId: Int?,
        @SerializedName("has_successful_orders")
        val hasSuccessfulOrders: Boolean?
    )
}
