/*
 * Binds the footer of the cancel-reason list. It shows the user's comment, or a placeholder string
 * in grey when there is none, and sends taps to the footer listener's onCommentClick.
 */
package com.zenvara.client.adapters.graphql.orders

import androidx.recyclerview.widget.RecyclerView
import com.zenvara.client.R
import com.zenvara.client.ext.setDebouncedClickListener
import com.zenvara.client.core.ext.setTextColorRes
import bindings.CancelOrderFooterBinding

class CancelOrderReasonFooterVH(
        private val binding: CancelOrderFooterBinding,
        private val listener: CancelOrderCallbacks.CancelOrderFooterListener
) : RecyclerView.ViewHolder(binding.root) {

    fun bindCommentText(commentText: String?) = binding.tvKnowMore.apply {
        // Null and empty comments both fall back to the placeholder. The colour check below uses
        // the same test, so the text and its colour stay in step.
        text = commentText.takeIf { it.isNullOrEmpty().not() }
                ?: resources.getString(R.string.upcoming_canceled_know_more)
        setTextColorRes(if (commentText.isNullOrEmpty()) R.color.mid_grey else R.color.black)
        setDebouncedClickListener(listener::onCommentClick)
    }
}
