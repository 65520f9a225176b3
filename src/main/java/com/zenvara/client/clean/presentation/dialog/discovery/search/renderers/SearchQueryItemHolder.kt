/*
 * Holds the views of one query row. The listener is fixed at construction, and a tap anywhere on
 * the row passes it whatever item the holder holds at that moment, because item is read only when
 * the click happens.
 */
package com.zenvara.client.clean.presentation.dialog.discovery.search.renderers

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import com.zenvara.client.clean.presentation.dialog.discovery.search.models.SearchQueryItem
import com.zenvara.client.ext.setDebouncedClickListener
import databinding.SearchQueryItemBinding

class SearchQueryItemHolder(
    private val listener: SearchQueryItemRenderer.Listener
) : EpoxyHolder() {

    lateinit var binding: SearchQueryItemBinding
    lateinit var item: SearchQueryItem

    override fun bindView(itemView: View) {
        binding = SearchQueryItemBinding.bind(itemView)
        binding.root.setDebouncedClickListener {
            listener.onSearchQueryClick(item)
        }
    }
}
