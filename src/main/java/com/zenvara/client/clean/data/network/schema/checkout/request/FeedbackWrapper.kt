/*
 * Order feedback body, nested by OrderFeedbackRequest under the key feedback.
 */
package com.zenvara.client.clean.data.network.schema.checkout.request

import com.zenvara.client.clean.data.network.schema.history.response.FeedbackTypeDto
import com.google.gson.annotations.SerializedName

/**
 * category may hold several strings. comment is optional, and with default Gson settings a null
 * comment is left out of the JSON.
 */
data class FeedbackWrapper(
        @SerializedName("category") val category: List<String>,
        @SerializedName("comment") val comment: String?,
        @SerializedName("type") val type: FeedbackTypeDto
)
