/*
 * Shows one row's title and reports its id when the row is tapped.
 */
package com.zenvara.client.clean.presentation.fragment.faq.rv

import androidx.recyclerview.widget.RecyclerView
import app.binding.FaqItemBinding
import com.zenvara.client.ext.setDebouncedClickListener

class FaqItemVH(
    private val binding: FaqItemBinding,
    private val onClick: (Int) -> Unit,
) : RecyclerView.ViewHolder(binding.rootView) {

    fun bind(id: Int, title: String) {

        binding.titleText.text = title
        // The click handler is replaced on each bind, so a recycled row reports its current id.
        binding.contentLayout.setDebouncedClickListener {
            onClick(id)
        }

    }
}
