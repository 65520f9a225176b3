/*
 * Immutable record of a feedback type with optional comment and category list.
 */
package com.zenvara.client.clean.entity.history

data class Feedback(
    val type: FeedbackType,
    val comment: String?,
    val category: List<String>?
)
