/*
 * An Epoxy holder that binds the feed title layout to its item view, giving TitleModel the binding
 * it reads.
 */
package com.zenvara.client.clean.presentation.fragment.discovery.feed

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import databinding.ListFeedTitleBinding

class TitleHolder : EpoxyHolder() {
    lateinit var binding: ListFeedTitleBinding

    override fun bindView(itemView: View) {
        binding = ListFeedTitleBinding.bind(itemView)
    }
}
