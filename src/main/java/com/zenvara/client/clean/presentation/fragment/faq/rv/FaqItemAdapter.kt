/*
 * Feeds a RecyclerView with pairs of an id and a title, and sends the id of a tapped row to the
 * listener passed in.
 */
package com.zenvara.client.clean.presentation.fragment.faq.rv

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.FaqItemBinding

class FaqItemAdapter(private val listener: (page: Int) -> Unit) :
    RecyclerView.Adapter<FaqItemVH>() {

    /**
     * Each new assignment redraws every row, because notifyDataSetChanged does no per-item
     * diffing.
     */
    var items: List<Pair<Int, String>> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }


    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: FaqItemVH, position: Int) {
        holder.bind(items[position].first, items[position].second)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaqItemVH {
        val binding = FaqItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Each holder gets a lambda that forwards to the adapter's listener.
        return FaqItemVH(binding) {
            listener(it)
        }

    }
}
