/*
 * Epoxy model for one search result row, showing only the item's text. The listener is left out of
 * the model's hash and goes to the holder when the holder is created. The item goes to the holder
 * on each bind, before the text is set.
 */
package com.zenvara.client.clean.presentation.dialog.discovery.search.renderers

import android.view.ViewParent
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zenvara.client.R
import com.zenvara.client.clean.presentation.dialog.discovery.search.models.SearchItem

@EpoxyModelClass(layout = R.layout.search_item)
abstract class SearchItemRenderer : EpoxyModelWithHolder<SearchItemHolder>() {

    @EpoxyAttribute
    lateinit var item: SearchItem

    @field:EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var listener: Listener

    override fun createNewHolder(parent: ViewParent): SearchItemHolder {
        return SearchItemHolder(listener)
    }

    override fun bind(holder: SearchItemHolder) {
        holder.item = item

        holder.binding.tvSearchItem.text = holder.item.text
    }

    interface Listener {
        fun onSearchItemClick(item: SearchItem)
    }
}
