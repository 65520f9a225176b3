/*
 * Holds the views of one search result row. The whole row is clickable and reports the item set at
 * the latest bind, while the listener stays the one given when the holder was created.
 */
package com.zenvara.client.clean.presentation.dialog.discovery.search.renderers

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import com.zenvara.client.clean.presentation.dialog.discovery.search.models.SearchItem
import com.zenvara.client.ext.setDebouncedClickListener
import databinding.SearchItemBinding

class SearchItemHolder(
    private val listener: SearchItemRenderer.Listener
) : EpoxyHolder() {

    lateinit var binding: SearchItemBinding
    lateinit var item: SearchItem

    override fun bindView(itemView: View) {
        binding = SearchItemBinding.bind(itemView)
        binding.root.setDebouncedClickListener {
            listener.onSearchItemClick(item)
        }
    }
}
