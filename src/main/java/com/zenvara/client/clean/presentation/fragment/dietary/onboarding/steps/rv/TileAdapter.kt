/*
 * Shows dietary items as a grid of tiles, and every row shares the same TileType, so all tiles use
 * one style of selection icon. Assigning items replaces the whole list and redraws every row. A
 * tap on a tile goes from TileVH back out through onClicked.
 */
package com.zenvara.client.clean.presentation.fragment.dietary.onboarding.steps.rv

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.DpOnbTileBinding
import com.zenvara.client.core.models.dietary.DpItem

class TileAdapter(
    private val tileType: TileType,
    private val onClicked: (DpItem) -> Unit
) : RecyclerView.Adapter<TileVH>() {

    init {
        setHasStableIds(true)
    }

    var items: List<DpItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size

    /**
     * Stable ids come from DpItem.id, so ids need to be distinct within items for RecyclerView to
     * match rows correctly.
     */
    override fun getItemId(position: Int): Long = items[position].id.toLong()

    override fun onBindViewHolder(holder: TileVH, position: Int) {
        holder.bind(items[position], tileType)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TileVH {
        val binding = DpOnbTileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TileVH(binding) {
            onClicked(it)
        }
    }
}
