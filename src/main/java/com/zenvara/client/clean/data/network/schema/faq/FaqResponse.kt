/*
 * Top-level FAQ payload, whose data key carries a possibly null list of categories.
 */
package com.zenvara.client.clean.data.network.schema.faq

import com.google.gson.annotations.SerializedName

data class FaqResponse(
    @SerializedName("data")
    val data: List<FaqCategoryDto>?,
)
