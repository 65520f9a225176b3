/*
 * Gson-parsed FAQ category grouping FaqAnswerDto entries; its title, order index and answer list
 * may each be null.
 */
package com.zenvara.client.core.models.network.faq

import com.google.gson.annotations.SerializedName

data class FaqCategoryDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String?,
    @SerializedName("order_index")
    val orderIndex: Int?,
    @SerializedName("answers")
    val answers: List<FaqAnswerDto>?
)
