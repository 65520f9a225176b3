/*
 * Epoxy model that draws a search section header: it fills in the title and shows a clear action
 * only for recent searches. Its listener is handed to the holder once, when Epoxy creates that
 * holder. The listener is left out of the model's hash, so swapping listeners alone does not count
 * as a change.
 */
package com.zenvara.client.clean.presentation.dialog.discovery.search.renderers

import android.view.View
import android.view.ViewParent
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zenvara.client.R
import com.zenvara.client.clean.presentation.dialog.discovery.search.models.SearchHeaderItem

@EpoxyModelClass(layout = R.layout.search_header)
abstract class SearchHeaderRenderer : EpoxyModelWithHolder<SearchHeaderHolder>() {

    @EpoxyAttribute
    lateinit var item: SearchHeaderItem

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var listener: Listener

    override fun createNewHolder(parent: ViewParent): SearchHeaderHolder {
        return SearchHeaderHolder(
            listener
        )
    }

    override fun bind(holder: SearchHeaderHolder) {
        holder.item = item

        holder.binding.tvSearchHeader.text = holder.item.text
        if (holder.item.isRecent) {
            holder.binding.tvSearchClear.text =
                holder.binding.root.resources.getString(R.string.search_clear)
            holder.binding.tvSearchClear.visibility = View.VISIBLE
        } else {
            // Hidden explicitly because views are recycled: a view last bound to a recent header
            // would otherwise keep showing clear.
            holder.binding.tvSearchClear.visibility = View.GONE
        }
    }

    interface Listener {
        fun onSearchHeaderClearClick(item: SearchHeaderItem)
    }
}
