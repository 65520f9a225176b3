/*
 * Gson model of one FAQ entry. Only id is non-nullable, so answer, question and order_index may be
 * absent.
 */
package com.zenvara.client.clean.data.network.schema.faq

import com.google.gson.annotations.SerializedName

data class FaqAnswerDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("answer")
    val answer: String?,
    @SerializedName("question")
    val question: String?,
    @SerializedName("order_index")
    val orderIndex: Int?

)
