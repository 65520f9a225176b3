/*
 * Epoxy holder that binds the item view with SingleTextBinding and keeps the binding for
 * OrderTitleRenderer.
 */
package com.zenvara.client.clean.presentation.fragment.orders.renderers

import android.view.View

import com.airbnb.epoxy.EpoxyHolder

import app.binding.SingleTextBinding

class OrderTitleHolder : EpoxyHolder() {

    lateinit var binding: SingleTextBinding

    override fun bindView(itemView: View) {
        binding = SingleTextBinding.bind(itemView)
    }
}
