/*
 * Binds a category entry in the menu search list from a Category: its title, its product count,
 * and a click that hands that Category to listener. The selected flag only switches the title font
 * between bold and medium.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.search.model

import androidx.core.content.res.ResourcesCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zenvara.client.FontResources
import com.zenvara.client.LayoutResources
import com.zenvara.client.core.models.menu.Category
import com.zenvara.client.ext.setDebouncedClickListener

@EpoxyModelClass
abstract class InitialCategoryModel : EpoxyModelWithHolder<InitialCategoryHolder>() {

    @EpoxyAttribute
    lateinit var category: Category

    @EpoxyAttribute
    lateinit var listener: (Category) -> Unit

    @EpoxyAttribute
    var selected: Boolean = false

    override fun getDefaultLayout(): Int = LayoutResources.list_search_menu_category_initial

    override fun bind(holder: InitialCategoryHolder) {
        holder.binding.apply {
            title.text = category.title
            // Shows the number of products; a category with 3 products shows "3".
            quantity.text = category.products.size.toString()
            // Set again on every bind so a recycled view reports the current category.
            container.setDebouncedClickListener { listener(category) }
            title.typeface = ResourcesCompat.getFont(title.context, if (selected) FontResources.bold else FontResources.medium)
        }
    }
}
