/*
 * Gson-parsed FAQ entry; id is the only non-nullable field, so question, answer, order index and
 * tag may be missing.
 */
package com.zenvara.client.core.models.network.faq

import com.google.gson.annotations.SerializedName

data class FaqAnswerDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("answer")
    val answer: String?,
    @SerializedName("question")
    val question: String?,
    @SerializedName("order_index")
    val orderIndex: Int?,
    @SerializedName("tag")
    val tag: String?
)
