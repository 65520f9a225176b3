/*
 * Enum of four feedback kinds, including a separate CANCEL value.
 */
package com.zenvara.client.clean.entity.history

enum class FeedbackType {
    POSITIVE, NEGATIVE, NEUTRAL, CANCEL
}
