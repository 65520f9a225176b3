/*
 * Holds the user's settings as sent by the server, with every field optional.
 */
package com.zenvara.client.core.models.network.user

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, giving a no-argument constructor, so keys missing from the JSON
 * stay null; toSettings later maps them to defaults.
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
