/*
 * Holds the footer layout's view binding, created when Epoxy attaches the holder to its item view.
 */
package com.zenvara.client.clean.presentation.fragment.discovery.feed

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import databinding.ListFeedFooterBinding

class FooterHolder : EpoxyHolder() {
    lateinit var binding: ListFeedFooterBinding

    override fun bindView(itemView: View) {
        binding = ListFeedFooterBinding.bind(itemView)
    }
}
