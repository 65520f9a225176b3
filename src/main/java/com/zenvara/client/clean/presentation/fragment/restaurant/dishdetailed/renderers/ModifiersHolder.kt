/*
 * Holds the view binding for a modifier-set item and a hint helper built from its context. Epoxy
 * calls bindView before the renderer's bind reads both fields.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.renderers

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.ModifiersHintHelper

import app.binding.UnavailableBinding

class ModifiersHolder : EpoxyHolder() {

    lateinit var binding: UnavailableBinding
    lateinit var helper: ModifiersHintHelper

    override fun bindView(itemView: View) {
        binding = UnavailableBinding.bind(itemView)
        helper = ModifiersHintHelper(binding.rootView.context)
    }

}
