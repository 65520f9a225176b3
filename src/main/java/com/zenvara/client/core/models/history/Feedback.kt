/*
 * Holds one feedback entry: a required type plus optional comment and categories.
 */
package com.zenvara.client.core.models.history

data class Feedback(
    val type: FeedbackType,
    val comment: String?,
    val category: List<String>?
)
