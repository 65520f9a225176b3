/*
 * Holds the views of one header row and sends its clear tap to the listener. The binding is made
 * once per view in bindView, while item is reassigned on every bind, so a tap reports the header
 * last bound.
 */
package com.zenvara.client.clean.presentation.dialog.discovery.search.renderers

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import com.zenvara.client.clean.presentation.dialog.discovery.search.models.SearchHeaderItem
import com.zenvara.client.ext.setDebouncedClickListener
import databinding.SearchHeaderBinding

class SearchHeaderHolder(
    private val listener: SearchHeaderRenderer.Listener
) : EpoxyHolder() {

    lateinit var binding: SearchHeaderBinding
    lateinit var item: SearchHeaderItem

    override fun bindView(itemView: View) {
        binding = SearchHeaderBinding.bind(itemView)

        // Only the recent-searches header offers clearing
        binding.tvSearchClear.setDebouncedClickListener {
            if (item.isRecent) {
                listener.onSearchHeaderClearClick(item)
            }
        }
    }
}
