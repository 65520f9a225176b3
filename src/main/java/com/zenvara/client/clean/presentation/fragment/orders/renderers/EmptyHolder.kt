/*
 * Epoxy holder that binds the item view with RootViewBinding when Epoxy hands it over, and keeps
 * that binding.
 */
package com.zenvara.client.clean.presentation.fragment.orders.renderers

import android.view.View

import com.airbnb.epoxy.EpoxyHolder

import app.binding.RootViewBinding

class EmptyHolder : EpoxyHolder() {

    lateinit var binding: RootViewBinding

    override fun bindView(itemView: View) {
        binding = RootViewBinding.bind(itemView)
    }
}
