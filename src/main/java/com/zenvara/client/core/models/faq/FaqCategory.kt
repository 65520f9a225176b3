/*
 * Groups FAQ questions under a titled category with an integer id.
 */
package com.zenvara.client.core.models.faq

data class FaqCategory(
    val id: Int,
    val title: String,
    val questions: List<FaqQuestion>
)
