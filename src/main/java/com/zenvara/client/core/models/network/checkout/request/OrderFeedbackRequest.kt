/*
 * Gson envelope that places a FeedbackWrapper under the JSON key feedback.
 */
package com.zenvara.client.core.models.network.checkout.request

import com.google.gson.annotations.SerializedName

data class OrderFeedbackRequest(
    @SerializedName("feedback")
    val feedback: FeedbackWrapper,
)
