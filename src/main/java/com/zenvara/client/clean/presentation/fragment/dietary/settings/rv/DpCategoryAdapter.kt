/*
 * Shows a list of dietary categories followed by a single comment row, built from a
 * DietaryPreferences object assigned from outside. Assigning prefs redraws the whole list.
 * Category rows report item toggles, and the comment row reports clicks, to the Listener passed in
 * the constructor.
 */
package com.zenvara.client.clean.presentation.fragment.dietary.settings.rv

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvara.client.core.models.dietary.DietaryPreferences
import app.binding.DpItemBinding
import app.binding.ListDpCommentBinding

class DpCategoryAdapter(
    private val listener: Listener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_CATEGORY = 10
        private const val TYPE_COMMENT = 11
    }

    var prefs: DietaryPreferences? = null
        set(value) {
            field = value
            // Redraws every row, because a new value may change both the number of categories and
            // the comment.
            notifyDataSetChanged()
        }

    /**
     * With no categories the comment row is hidden as well, so the list shows nothing.
     */
    override fun getItemCount(): Int {
        val categoriesCount = prefs?.categories?.size ?: 0
        // One extra row after the categories holds the comment
        return if (categoriesCount == 0) 0 else categoriesCount + 1
    }

    override fun getItemViewType(position: Int): Int {
        val categoriesCount = prefs?.categories?.size ?: 0
        // For example, with 3 categories, positions 0 to 2 are categories and position 3 is the
        // comment row.
        return if (position in 0..<categoriesCount) TYPE_CATEGORY else TYPE_COMMENT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_CATEGORY -> {
                DpCategoryVH(
                    binding = DpItemBinding.inflate(layoutInflater, parent, false),
                ) { itemId, isSelected ->
                    listener.onItemSelected(itemId, isSelected)
                }
            }

            TYPE_COMMENT -> DpCommentVH(
                binding = ListDpCommentBinding.inflate(layoutInflater, parent, false),
                onClick = listener::onCommentClicked,
            )

            else -> error("unknown view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // When prefs is null nothing is bound. The position indexes the categories directly
        // because the comment row comes only after them.
        prefs?.let {
            when (holder) {
                is DpCategoryVH -> holder.bind(it.categories[position])
                is DpCommentVH -> holder.bind(it.comment)
            }
        }
    }

    interface Listener {
        fun onItemSelected(itemId: Int, isSelected: Boolean)

        fun onCommentClicked()
    }
}
