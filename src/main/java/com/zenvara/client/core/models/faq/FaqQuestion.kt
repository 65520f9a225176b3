/*
 * Holds one FAQ question with its answer and an optional tag.
 */
package com.zenvara.client.core.models.faq

data class FaqQuestion(
    val id: Int,
    val question: String,
    val answer: String,
    val tag: String?
)
