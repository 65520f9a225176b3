/*
 * Binds a category header row in the menu search list through CategoryHolder's binding. The
 * withDivider flag drives the divider's visibility and the title's top margin together, and the
 * description view is shown only when it has text.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.search.model

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zenvara.client.LayoutResources
import com.zenvara.client.core.ext.dpToPx
import com.zenvara.client.core.ext.setMargins

@EpoxyModelClass
abstract class CategoryModel : EpoxyModelWithHolder<CategoryHolder>() {

    @EpoxyAttribute
    lateinit var title: String

    @EpoxyAttribute
    var description: String? = null

    @EpoxyAttribute
    var withDivider: Boolean = false

    override fun getDefaultLayout(): Int = LayoutResources.list_search_menu_category_search

    override fun bind(holder: CategoryHolder) {
        holder.binding.apply {
            title.text = this@CategoryModel.title
            // A divider row gets 26dp above the title versus 14dp without one, leaving 12dp more
            // room.
            divider.visibility = if (this@CategoryModel.withDivider) View.VISIBLE else View.GONE
            // Only the top margin is changed; the other sides keep their defaults
            title.setMargins(top = dpToPx(if (this@CategoryModel.withDivider) 26 else 14))
            description.text = this@CategoryModel.description
            // Null and empty both give GONE, so no blank line is left.
            description.visibility = if (this@CategoryModel.description.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }
}
