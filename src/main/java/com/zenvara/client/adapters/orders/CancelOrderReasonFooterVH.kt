/*
 * Binds the cancel-order footer's knowMore text: the given reason in black, or a fallback string
 * in mid grey when the reason is null or empty, with taps calling the adapter's comment listener.
 */
package com.zenvara.client.adapters.orders

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListCancelOrderFooterBinding
import com.zenvara.client.ColorResources
import com.zenvara.client.StringResources2
import com.zenvara.client.core.ext.setTextColorRes
import com.zenvara.client.ext.setDebouncedClickListener

internal class CancelOrderReasonFooterVH(
    private val binding: ListCancelOrderFooterBinding, private val listener: CancelOrderReasonAdapter.CommentClickListener
) : RecyclerView.ViewHolder(binding.root) {
    fun bindReason(reason: String?): TextView {
        with(binding.knowMore) {
            text = if (reason.isNullOrEmpty()) resources.getString(StringResources2.upcoming_canceled_know_more) else reason
            setTextColorRes(if (!reason.isNullOrEmpty()) ColorResources.black else ColorResources.mid_grey)
            setDebouncedClickListener { listener.onCommentClick() }
            // Returns the configured view so the caller can keep working with it.
            return this
        }
    }
}
