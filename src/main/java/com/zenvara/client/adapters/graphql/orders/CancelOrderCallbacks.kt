package com.zenvara.client.adapters.graphql.orders

/** The taps that the cancel-reason list's rows report to their screen. */
object CancelOrderCallbacks {

    fun interface CancelOrderFooterListener {
        fun onCommentClick()
    }

    fun interface CancelOrderReasonListener {
        fun onReasonSelected(item: String, index: Int)
    }
}
