/*
 * Gson payload for order feedback that holds the chosen category strings, an optional comment and
 * a FeedbackTypeDto.
 */
package com.zenvara.client.core.models.network.checkout.request

import com.zenvara.client.core.models.network.history.FeedbackTypeDto
import com.google.gson.annotations.SerializedName

data class FeedbackWrapper(
    @SerializedName("category")
    val category: List<String>,
    @SerializedName("comment")
    val comment: String?,
    @SerializedName("type")
    val type: FeedbackTypeDto,
)
