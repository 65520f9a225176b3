/*
 * Binds a menu category header row, with a divider only when the adapter asks for one and a
 * description only when the category has description text.
 */
package com.zenvara.client.adapters.restaurant.menu

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.zenvara.client.core.ext.dpToPx
import com.zenvara.client.core.ext.setMargins
import com.zenvara.client.core.models.menu.Category
import app.binding.ListCategoryItemBinding

class CategoryViewHolder(private val binding: ListCategoryItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bindCategory(category: Category, showDivider: Boolean) {
        binding.divider.isVisible = showDivider
        binding.title.text = category.title
        // The title sits 26dp from the top when the divider is shown and 14dp otherwise, so the
        // gap grows by 12dp whenever the divider is drawn.
        binding.title.setMargins(top = if (showDivider) 26.dpToPx() else 14.dpToPx())
        binding.description.text = category.description
        binding.description.isVisible = category.description.isNullOrEmpty().not()
    }
}
