package com.zenvara.client.clean.data.network.schema.history.response

import com.google.gson.annotations.SerializedName

/**
 * Represents order feedback.
 */
data class FeedbackDto(
    /**
     * Type of feedback.
     */
    @SerializedName("type") val type: FeedbackTypeDto,

    /**
     * Feedback text comment.
     */
    @SerializedName("comment") val comment: String?,

    /**
     * Feedback categories.
     */
    @SerializedName("category") val category: List<String>?
)
