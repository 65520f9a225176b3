/*
 * Epoxy holder that keeps the BannerBinding for a banner row, created from itemView in bindView.
 */
package com.zenvara.client.clean.presentation.fragment.discovery.feed

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import databinding.BannerBinding

class SingleBannerHolder : EpoxyHolder() {
    lateinit var binding: BannerBinding

    override fun bindView(itemView: View) {
        binding = BannerBinding.bind(itemView)
    }
}
