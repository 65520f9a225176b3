/*
 * Keeps an ItemCardBinding of a menu item row, created when Epoxy binds the holder's view.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.search.model

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import app.binding.ItemCardBinding

class MenuItemHolder : EpoxyHolder() {

    lateinit var binding: ItemCardBinding

    override fun bindView(itemView: View) {
        binding = ItemCardBinding.bind(itemView)
    }
}
