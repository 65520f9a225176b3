/*
 * Epoxy holder that binds MarksCoverBinding to the item view so the header renderer can reach its
 * child views.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.renderers

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import app.binding.MarksCoverBinding

class ProductHeaderHolder : EpoxyHolder() {
    lateinit var binding: MarksCoverBinding

    override fun bindView(itemView: View) {
        binding = MarksCoverBinding.bind(itemView)
    }
}
