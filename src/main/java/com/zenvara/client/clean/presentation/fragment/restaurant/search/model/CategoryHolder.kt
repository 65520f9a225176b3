/*
 * Keeps a TitleDescriptionBinding of a category row for CategoryModel to fill.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.search.model

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import app.binding.TitleDescriptionBinding

class CategoryHolder : EpoxyHolder() {

    /**
     * Assigned in bindView; access before that throws.
     */
    lateinit var binding: TitleDescriptionBinding

    override fun bindView(itemView: View) {
        binding = TitleDescriptionBinding.bind(itemView)
    }
}
