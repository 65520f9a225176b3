/*
 * Epoxy holder that wraps a product footer view in RemoveItemBinding; binding is set only once
 * bindView runs.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.renderers

import android.view.View

import com.airbnb.epoxy.EpoxyHolder

import app.binding.RemoveItemBinding

class ProductFooterHolder : EpoxyHolder() {

    lateinit var binding: RemoveItemBinding

    override fun bindView(itemView: View) {
        binding = RemoveItemBinding.bind(itemView)
    }
}
