/*
 * Request body that carries the push token as the JSON field "token".
 */
package com.zenvara.client.core.models.network.settings

import com.google.gson.annotations.SerializedName

data class FCMTokenUpdateRequest(
    @SerializedName("token") val token: String,
)
