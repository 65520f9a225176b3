/*
 * Request body carrying an integer score and an optional, nullable comment.
 */
package com.zenvara.client.clean.data.network.schema.nps

import com.google.gson.annotations.SerializedName

data class SubmitNpsRequest(
    @SerializedName("score") val score: Int,
    @SerializedName("comment") val comment: String?
)
