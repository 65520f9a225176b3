/*
 * Feedback on an order: chosen category strings, an optional comment and a type.
 */
package com.zenvara.client.clean.entity.order

import com.zenvara.client.clean.entity.history.FeedbackType

data class OrderFeedback(
        val category: List<String>,
        val comment: String?,
        val type: FeedbackType
)
