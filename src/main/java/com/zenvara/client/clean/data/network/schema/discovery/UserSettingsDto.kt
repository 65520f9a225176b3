/*
 * Holds user settings that Gson reads from the JSON keys named in each SerializedName. Every field
 * is nullable, so a key that is missing or explicitly null leaves its value null.
 */
package com.zenvara.client.clean.data.network.schema.discovery

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a null default, Kotlin also generates a no-argument constructor,
 * which Gson can call before filling fields.
 */
data class UserSettingsDto(
    @SerializedName("is_push_enabled")
    val isPushEnabled: Boolean? = null,

    @SerializedName("dietary_preferences")
    val dietaryPrefsIds: List<Int>? = null,

    @SerializedName("dietary_preferences_comment")
    val dietaryPrefsComment: String? = null,

    @SerializedName("is_questionnaire_passed")
    val isDpOnboardingPassed: Boolean? = null,

    @SerializedName("profile_data_sharing_enabled")
    val profileDataSharingEnable: Boolean? = null,

    @SerializedName("is_b2b_enabled")
    val isB2bEnabled: Boolean? = null
)
