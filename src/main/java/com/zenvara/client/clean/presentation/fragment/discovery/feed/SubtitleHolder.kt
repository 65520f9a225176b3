/*
 * Epoxy holder for a subtitle row that keeps a SubtitleBinding, created from itemView when
 * bindView runs.
 */
package com.zenvara.client.clean.presentation.fragment.discovery.feed

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import databinding.SubtitleBinding

class SubtitleHolder : EpoxyHolder() {
    lateinit var binding: SubtitleBinding

    override fun bindView(itemView: View) {
        binding = SubtitleBinding.bind(itemView)
    }
}
