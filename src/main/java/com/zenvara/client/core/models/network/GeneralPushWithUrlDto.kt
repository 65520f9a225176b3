package com.zenvara.client.core.models.network

import com.google.gson.annotations.SerializedName

/**
 * The JSON held in the "data" field of a generic_url_message push.
 */
data class GeneralPushWithUrlDto(
    @SerializedName("url")
    val url: String
)
