/*
 * Data holder for one FAQ entry: an id, a question and its answer.
 */
package com.zenvara.client.clean.entity.faq

data class FaqQuestion(
    val id: Int,
    val question: String,
    val answer: String
)
