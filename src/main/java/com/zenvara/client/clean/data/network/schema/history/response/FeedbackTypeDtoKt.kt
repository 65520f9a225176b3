/*
 * Converts feedback types in both directions between the network enum and the entity enum, so a
 * round trip returns the same constant.
 */
package com.zenvara.client.clean.data.network.schema.history.response

import com.zenvara.client.clean.entity.history.FeedbackType

fun FeedbackTypeDto.toFeedbackType(): FeedbackType = when (this) {
    FeedbackTypeDto.POSITIVE -> FeedbackType.POSITIVE
    FeedbackTypeDto.NEGATIVE -> FeedbackType.NEGATIVE
    FeedbackTypeDto.NEUTRAL -> FeedbackType.NEUTRAL
    FeedbackTypeDto.CANCEL -> FeedbackType.CANCEL
}

/**
 * This is the inverse of toFeedbackType. When a constant is added, both whens need a matching
 * branch.
 */
fun FeedbackType.toFeedbackTypeDto(): FeedbackTypeDto = when (this) {
    FeedbackType.POSITIVE -> FeedbackTypeDto.POSITIVE
    FeedbackType.NEGATIVE -> FeedbackTypeDto.NEGATIVE
    FeedbackType.NEUTRAL -> FeedbackTypeDto.NEUTRAL
    FeedbackType.CANCEL -> FeedbackTypeDto.CANCEL
}
