/*
 * Feedback sentiment, which Gson reads and writes as these lowercase strings.
 */
package com.zenvara.client.core.models.network.history

import com.google.gson.annotations.SerializedName

enum class FeedbackTypeDto {
    @SerializedName("positive")
    POSITIVE,

    @SerializedName("negative")
    NEGATIVE,

    @SerializedName("neutral")
    NEUTRAL,

    @SerializedName("cancel")
    CANCEL,
}
