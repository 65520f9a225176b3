/*
 * Request body that sends a code as the JSON field "code".
 */
package com.zenvara.client.core.models.network.promo.request

import com.google.gson.annotations.SerializedName

data class ValidateCodeRequest(
    @SerializedName("code")
    val code: String
)
