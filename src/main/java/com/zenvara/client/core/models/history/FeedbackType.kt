/*
 * Lists the four kinds a feedback entry can carry.
 */
package com.zenvara.client.core.models.history

enum class FeedbackType {
    POSITIVE,
    NEGATIVE,
    NEUTRAL,
    CANCEL
}
