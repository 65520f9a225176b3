/*
 * Request body pairing a phone number with the code being confirmed for it.
 */
package com.zenvara.client.clean.data.network.schema.onboarding.request

import com.google.gson.annotations.SerializedName

data class ConfirmCodeRequest(
    @SerializedName("phone") val phone: String,
    @SerializedName("code") val code: String
)
