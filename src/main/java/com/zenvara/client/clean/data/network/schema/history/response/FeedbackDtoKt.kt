/*
 * Builds the Feedback entity. It converts the type and passes comment and category through
 * unchanged.
 */
package com.zenvara.client.clean.data.network.schema.history.response

import com.zenvara.client.clean.entity.history.Feedback

fun FeedbackDto.toFeedback() = Feedback(
    type = type.toFeedbackType(),
    comment = comment,
    category = category
)
