/*
 * Epoxy holder that wraps the skeleton item view in OrdersSkeletonBinding; binding is usable only
 * after bindView.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.renderers

import android.view.View

import com.airbnb.epoxy.EpoxyHolder

import app.binding.OrdersSkeletonBinding

class ModifiersSkeletonHolder : EpoxyHolder() {

    lateinit var binding: OrdersSkeletonBinding

    override fun bindView(itemView: View) {
        binding = OrdersSkeletonBinding.bind(itemView)
    }
}
