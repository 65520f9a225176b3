/*
 * Lists the feedback kinds that Gson maps from the strings positive, negative, neutral and cancel.
 * Each one matches a FeedbackType.
 */
package com.zenvara.client.clean.data.network.schema.history.response

import com.google.gson.annotations.SerializedName

/**
 * Represents order feedback type.
 */
enum class FeedbackTypeDto {
    @SerializedName("positive")
    POSITIVE,

    @SerializedName("negative")
    NEGATIVE,

    @SerializedName("neutral")
    NEUTRAL,

    @SerializedName("cancel")
    CANCEL;
}
