/*
 * Top-level FAQ payload whose JSON data array holds categories and may be null.
 */
package com.zenvara.client.core.models.network.faq

import com.google.gson.annotations.SerializedName

data class FaqResponse(
    @SerializedName("data")
    val data: List<FaqCategoryDto>?
)
