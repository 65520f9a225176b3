/*
 * Data holder for one FAQ category and its list of questions.
 */
package com.zenvara.client.clean.entity.faq

data class FaqCategory(
    val id: Int,
    val title: String,
    val questions: List<FaqQuestion>
)
