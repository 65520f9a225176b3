/*
 * Immutable history button state combining feed visibility with a status and a dependent kind.
 */
package com.zenvara.client.features.discovery.models

/**
 * By default the button is visible in the feed, with both enums at NONE.
 */
data class HistoryButtonState(
    val isVisibleInFeed: Boolean = true,
    val status: Status = Status.NONE,
    val dependent: Dependent = Dependent.NONE,
) {

    enum class Status {
        NONE,
        SENT,
        PREPARING,
        READY,
        SERVED
    }

    enum class Dependent { NONE, CART, REWARD }
}
