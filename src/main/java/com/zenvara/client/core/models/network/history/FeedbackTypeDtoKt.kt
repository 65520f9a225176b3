/*
 * Converts feedback types in both directions between the wire enum and the domain FeedbackType,
 * each constant going to the one with the same name.
 */
package com.zenvara.client.core.models.network.history

import com.zenvara.client.core.models.history.FeedbackType

/**
 * No else branch: adding a constant to FeedbackTypeDto stops compilation until it is mapped here.
 */
fun FeedbackTypeDto.toFeedbackType(): FeedbackType {
    return when (this) {
        FeedbackTypeDto.POSITIVE -> FeedbackType.POSITIVE
        FeedbackTypeDto.NEGATIVE -> FeedbackType.NEGATIVE
        FeedbackTypeDto.NEUTRAL -> FeedbackType.NEUTRAL
        FeedbackTypeDto.CANCEL -> FeedbackType.CANCEL
    }
}

/**
 * Inverse of toFeedbackType, so a round trip returns the starting value. For example, NEUTRAL goes
 * to NEUTRAL and back.
 */
fun FeedbackType.toFeedbackTypeDto(): FeedbackTypeDto {
    return when (this) {
        FeedbackType.POSITIVE -> FeedbackTypeDto.POSITIVE
        FeedbackType.NEGATIVE -> FeedbackTypeDto.NEGATIVE
        FeedbackType.NEUTRAL -> FeedbackTypeDto.NEUTRAL
        FeedbackType.CANCEL -> FeedbackTypeDto.CANCEL
    }
}
