package com.zenvara.client.core.models.network.settings

import com.google.gson.annotations.SerializedName

/**
 * PATCH body for the profile: only the fields that are set are sent, Gson leaves nulls out.
 */
data class UserUpdateRequest(
    @SerializedName("first_name") val firstName: String? = null,
    @SerializedName("last_name") val lastName: String? = null,
    @SerializedName("email") val email: String? = null,
)
