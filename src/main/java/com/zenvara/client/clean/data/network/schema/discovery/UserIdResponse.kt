/*
 * Gson model for a response whose user record sits under a top-level data key. The nested Data
 * class maps snake_case JSON keys to camelCase properties and reuses city and referral DTOs from
 * other schema packages.
 */
package com.zenvara.client.clean.data.network.schema.discovery

import com.zenvara.client.clean.data.network.schema.location.CityDto
import com.zenvara.client.clean.data.network.schema.onboarding.response.UserReferralDto
import com.google.gson.annotations.SerializedName

/**
 * Only wraps Data, so callers reach every user field through response.data.
 */
data class UserIdResponse(
    @SerializedName("data") val data: Data
) {
    /**
     * SerializedName ties each property to its JSON key, so a Kotlin property can be renamed
     * without changing which key it reads.
     */
    data class Data(
        @SerializedName("id") val id: Int,
        @SerializedName("first_name") val firstName: String,
        @SerializedName("last_name") val lastName: String?,
        @SerializedName("pubnub_channel") val pubNubChannel: String?,
        @SerializedName("current_city") val currentCity: CityDto?,
        @SerializedName("referral") val referral: UserReferralDto,
        @SerializedName("settings") val settings: UserSettingsDto,
        @SerializedName("credits_count") val creditsCount: Int,
        @SerializedName("phone_number") val phoneNumber: String?,
        @SerializedName("email") val email: String?,
        @SerializedName("avatar") val avatar: String?,
        @SerializedName("is_credits_available") val isCreditsAvailable: Boolean,
        @SerializedName("credits_limit") val creditsLimit: Int,
        @SerializedName("is_password_set") val isPasswordSet: Boolean,
        @SerializedName("api_key") val apiKey: String?,
        @SerializedName("bonus_percentage") val bonusPercentage: Int
    )
}
