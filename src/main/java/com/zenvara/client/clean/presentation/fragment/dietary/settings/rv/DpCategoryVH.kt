/*
 * Binds one dietary category row: a title plus a flow of checkable buttons, one for each item in
 * the category. Each toggle calls the listener with the item id and the new checked state.
 */
package com.zenvara.client.clean.presentation.fragment.dietary.settings.rv

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvara.client.core.ext.dpToPx
import com.zenvara.client.core.models.dietary.DpCategory
import com.zenvara.client.core.ui.flowlayout.FlowLayout
import com.zenvara.client.views.CheckableButton
import app.binding.DpItemBinding
import app.binding.DpItemBinding2

internal class DpCategoryVH(
    private val binding: DpItemBinding,
    private val listener: (Int, Boolean) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(category: DpCategory) {
        binding.tvCategoryName.text = category.title

        // Recycled holders keep the buttons from their previous binding, so those must be cleared
        // before new ones are added.
        binding.flContainer.removeAllViews()

        val layoutInflater = LayoutInflater.from(binding.root.context)

        val dp8 = dpToPx(8)

        category.items.forEach { item ->
            val itemBinding = DpItemBinding2.inflate(layoutInflater, null, false)
            itemBinding.checkableButton.text = item.title
            // The initial state is set before the listener is attached below, so it is not
            // reported as a user change.
            itemBinding.checkableButton.setCheckedSilent(item.isSelected)
            itemBinding.checkableButton.setOnCheckedChangeListener(
                object : CheckableButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(view: View?, isChecked: Boolean) {
                        listener(item.id, isChecked)
                    }
                },
            )

            binding.flContainer.addView(
                itemBinding.rootView,
                FlowLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                ).apply {
                    // The 8 dp right and bottom margins keep the buttons apart as they wrap onto
                    // new rows.
                    rightMargin = dp8
                    bottomMargin = dp8
                },
            )
        }
    }
}
