/*
 * Top-level request body that nests FeedbackWrapper under the JSON key feedback.
 */
package com.zenvara.client.clean.data.network.schema.checkout.request

import com.google.gson.annotations.SerializedName

data class OrderFeedbackRequest(
        @SerializedName("feedback") val feedback: FeedbackWrapper
)
