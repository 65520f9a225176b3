/*
 * Shows menu categories as tabs, styles the one at selectedPosition as selected, and reports taps
 * through onClicked with the row position. Callers fill items directly and must notify the adapter
 * themselves. Setting selectedPosition rebinds every row, so both the old and the new tab restyle.
 */
package com.zenvara.client.adapters.restaurant

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvara.client.core.models.menu.Category
import app.binding.ListCategoryTabItemBinding
import java.util.concurrent.atomic.AtomicBoolean

class CategoryAdapter(
    private val onClicked: (Int) -> Unit,
): RecyclerView.Adapter<CategoryItemHolder>() {
    var selectedPosition: Int = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    val items = mutableListOf<Category>()
    val pending = AtomicBoolean(false)

    init {
        // Item ids come from category ids, so ids are expected to be unique within items.
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CategoryItemHolder(
        ListCategoryTabItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        onClicked,
    )

    override fun getItemCount(): Int = items.size
    override fun getItemId(position: Int): Long = items[position].id.toLong()

    override fun onBindViewHolder(holder: CategoryItemHolder, position: Int) {
        holder.bind(items[position], position, position == selectedPosition)
    }
}
