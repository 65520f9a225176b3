/*
 * Feedback entry from JSON: a required type plus an optional comment and optional category
 * strings.
 */
package com.zenvara.client.core.models.network.history

import com.google.gson.annotations.SerializedName

data class FeedbackDto(
    @SerializedName("type")
    val type: FeedbackTypeDto,
    @SerializedName("comment")
    val comment: String?,
    @SerializedName("category")
    val category: List<String>?,
)
