/*
 * Holds the JSON body of a user authentication response, read by Gson. The payload sits under a
 * top-level "data" object. Data maps each field by its SerializedName key, so property names can
 * differ from the wire names.
 */
package com.zenvara.client.core.models.network.onboarding.response

import com.google.gson.annotations.SerializedName

/**
 * The wrapper only opens the top-level "data" object; all user fields live in Data.
 */
data class UserAuthResponse(
    @SerializedName("data") val data: Data,
) {
    /**
     * Yes/no settings such as the is_ fields arrive as Int, not Boolean, so callers compare
     * numbers. Gson fills fields by reflection, so a key missing from the JSON leaves even
     * non-null String properties null. In that case the "+1" default for phoneCode is not applied.
     */
    data class Data(
        @SerializedName("id") val id: Int,
        @SerializedName("email") val email: String,
        @SerializedName("picture") val picture: String,
        @SerializedName("limit") val limit: Int,
        @SerializedName("first_name") val firstName: String,
        @SerializedName("last_name") val lastName: String?,
        @SerializedName("referral_code") val referralCode: String,
        @SerializedName("default_tips") val defaultTips: Int,
        @SerializedName("is_android_pay_enabled") val isGooglePayEnabled: Int,
        @SerializedName("bonus_balance") val bonusBalance: Int,
        @SerializedName("websocket_server") val wsServer: String?,
        @SerializedName("api_key") val apiKey: String?,
        @SerializedName("is_phone_confirmed") val isPhoneConfirmed: Int,
        @SerializedName("is_bonus_available") val isBonusAvailable: Int,
        @SerializedName("is_order_notifications_enabled") val isOrderNotificationsEnabled: Int,
        @SerializedName("is_promo_notifications_enabled") val isPromoNotificationsEnabled: Int,
        @SerializedName("is_sms_enabled") val isSmsEnabled: Int,
        @SerializedName("is_sms_reserve_enabled") val isSmsReserveEnabled: Int,
        @SerializedName("is_email_promo_enabled") val isEmailPromoEnabled: Int,
        @SerializedName("is_push_reserve_enabled") val isPushReserveEnabled: Int,
        @SerializedName("is_push_promo_enabled") val isPushPromoEnabled: Int,
        @SerializedName("short_share_url") val shareUrl: String,
        @SerializedName("is_user_exist") val isUserExist: Int,
        @SerializedName("phone_code") val phoneCode: String? = "+1",
        @SerializedName("phone") val phone: String,
        @SerializedName("is_password_set") val isPasswordSet: Int,
        @SerializedName("token") val token: String?
    )
}
