/*
 * Request body that sends a password as the JSON field "password".
 */
package com.zenvara.client.core.models.network.settings

import com.google.gson.annotations.SerializedName

data class VerifyPasswordRequest(
    @SerializedName("password") val password: String,
)
