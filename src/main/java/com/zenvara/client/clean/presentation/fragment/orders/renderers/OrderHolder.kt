/*
 * Epoxy holder for an order row that binds ReorderItemBinding and registers three click listeners
 * once per view, each passing the current item to the matching Listener method.
 */
package com.zenvara.client.clean.presentation.fragment.orders.renderers

import android.view.View

import com.airbnb.epoxy.EpoxyHolder
import com.zenvara.client.clean.presentation.fragment.orders.models.HistoryItemUI
import com.zenvara.client.ext.setDebouncedClickListener

import app.binding.ReorderItemBinding

class OrderHolder(private val listener: OrderRenderer.Listener) : EpoxyHolder() {

    lateinit var binding: ReorderItemBinding
    /**
     * OrderRenderer.bind sets this on every bind, and the click lambdas read it at click time, so
     * a recycled view reports its latest order.
     */
    lateinit var item: HistoryItemUI

    override fun bindView(itemView: View) {
        binding = ReorderItemBinding.bind(itemView)
        binding.root.setDebouncedClickListener {
            listener.onOrderClick(item)
        }
        binding.bViewMenu.setDebouncedClickListener {
            listener.onViewMenuClick(item)
        }
        binding.bReorder.setDebouncedClickListener {
            listener.onReorderClick(item)
        }
    }
}
