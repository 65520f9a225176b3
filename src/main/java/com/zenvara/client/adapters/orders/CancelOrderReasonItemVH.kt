/*
 * Binds one cancel-order reason row: label text, radio state, and a bold or medium font chosen by
 * whether the row is selected.
 */
package com.zenvara.client.adapters.orders

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.CancelOrderItemBinding
import com.zenvara.client.FontResources
import com.zenvara.client.ext.setDebouncedClickListener

class CancelOrderReasonItemVH(
    private val binding: CancelOrderItemBinding, private val listener: CancelOrderReasonAdapter.ReasonClickListener
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: String, selected: Boolean) {
        with(binding) {
            itemLabel.text = item
            radioButton.isChecked = selected
            itemLabel.typeface = ResourcesCompat.getFont(
                itemLabel.context,
                if (selected) FontResources.bold else FontResources.medium
            )
            root.setDebouncedClickListener {
                // bindingAdapterPosition is read when the tap happens, not at bind time, so it
                // gives the row's current position, or RecyclerView.NO_POSITION once the row is
                // gone.
                listener.onReasonClick(item, bindingAdapterPosition)
            }
        }
    }
}
