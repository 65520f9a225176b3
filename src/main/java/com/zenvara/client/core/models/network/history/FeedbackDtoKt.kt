/*
 * Converts FeedbackDto to the domain Feedback, passing comment and category through unchanged.
 */
package com.zenvara.client.core.models.network.history

import com.zenvara.client.core.models.history.Feedback

fun FeedbackDto.toFeedback(): Feedback {
    return Feedback(type.toFeedbackType(), comment, category)
}
