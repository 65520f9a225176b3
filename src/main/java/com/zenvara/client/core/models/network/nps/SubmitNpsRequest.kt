/*
 * Gson request body pairing an integer score with an optional, nullable comment.
 */
package com.zenvara.client.core.models.network.nps

import com.google.gson.annotations.SerializedName

data class SubmitNpsRequest(
    @SerializedName("score") val score: Int,
    @SerializedName("comment") val comment: String?
)
