/*
 * Keeps an OrderItemBinding of an initial category row for InitialCategoryModel to fill.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.search.model

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import app.binding.OrderItemBinding

class InitialCategoryHolder : EpoxyHolder() {

    /**
     * Assigned in bindView; access before that throws.
     */
    lateinit var binding: OrderItemBinding

    override fun bindView(itemView: View) {
        binding = OrderItemBinding.bind(itemView)
    }
}
