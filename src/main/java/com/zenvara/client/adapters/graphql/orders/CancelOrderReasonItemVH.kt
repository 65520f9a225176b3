/*
 * Binds one cancel-reason row. It shows the reason text, a checked box and a bold font when
 * selected, and a medium font otherwise.
 */
package com.zenvara.client.adapters.graphql.orders

import androidx.recyclerview.widget.RecyclerView
import com.zenvara.client.R
import com.zenvara.client.ext.setDebouncedClickListener
import androidx.core.content.res.ResourcesCompat
import bindings.CancelOrderReasonItemBinding

class CancelOrderReasonItemVH(
        private val binding: CancelOrderReasonItemBinding,
        private val listener: CancelOrderCallbacks.CancelOrderReasonListener
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: String, isSelected: Boolean) = binding.run {
        tvReason.text = item
        cbReason.isChecked = isSelected
        tvReason.typeface = ResourcesCompat.getFont(tvReason.context, if (isSelected) R.font.bold else R.font.medium)
        // adapterPosition is read when the tap happens, not at bind time, so the listener gets the
        // holder's current position.
        root.setDebouncedClickListener { listener.onReasonSelected(item, adapterPosition) }
    }
}
