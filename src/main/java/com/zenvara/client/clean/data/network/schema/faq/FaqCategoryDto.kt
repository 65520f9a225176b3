/*
 * Gson model of an FAQ category, with its title, ordering index and nested answer entries, any of
 * which may be null.
 */
package com.zenvara.client.clean.data.network.schema.faq

import com.google.gson.annotations.SerializedName

data class FaqCategoryDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String?,
    @SerializedName("order_index")
    val orderIndex: Int?,
    @SerializedName("answers")
    val answers: List<FaqAnswerDto>?,
)
