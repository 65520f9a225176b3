/*
 * Epoxy holder for the multi-banner row; bindView stores the MultiBannerBinding that
 * MultiBannerModel.bind reads through binding.
 */
package com.zenvara.client.clean.presentation.fragment.discovery.feed

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import databinding.MultiBannerBinding

class MultiBannerHolder : EpoxyHolder() {
    lateinit var binding: MultiBannerBinding

    override fun bindView(itemView: View) {
        binding = MultiBannerBinding.bind(itemView)
    }
}
