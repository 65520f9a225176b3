/*
 * Styles one category tab: bold black text when selected, regular grey otherwise, with 8dp
 * horizontal padding. Taps go to the adapter's callback.
 */
package com.zenvara.client.adapters.restaurant

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.zenvara.client.ColorResources
import com.zenvara.client.FontResources
import com.zenvara.client.core.ext.dpToPx
import com.zenvara.client.core.ext.getColorCompat
import com.zenvara.client.core.models.menu.Category
import com.zenvara.client.ext.setDebouncedClickListener
import app.binding.ListCategoryTabItemBinding

class CategoryItemHolder(
    private val binding: ListCategoryTabItemBinding,
    private val onClicked: (Int) -> Unit,
): RecyclerView.ViewHolder(binding.root) {
    fun bind(category: Category, position: Int, isSelected: Boolean) {
        with(binding) {
            rootView.text = category.title
            rootView.typeface = ResourcesCompat.getFont(rootView.context, if (isSelected) FontResources.bold else FontResources.regular)
            rootView.setTextColor(rootView.resources.getColorCompat(if (isSelected) ColorResources.black else ColorResources.grey))
            rootView.setPadding(8.dpToPx(), 0, 8.dpToPx(), 0)

            // The listener is replaced on each bind. It passes the position this row was bound at,
            // not the category id, so the caller maps it back through the adapter's items.
            root.setDebouncedClickListener { onClicked(position) }
        }
    }

}
