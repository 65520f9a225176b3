/*
 * Request body that sends a phone number together with its code, as "phone" and "code".
 */
package com.zenvara.client.core.models.network.settings

import com.google.gson.annotations.SerializedName

data class UserPhoneUpdateRequest(
    @SerializedName("phone") val phone: String,
    @SerializedName("code") val code: String,
)
