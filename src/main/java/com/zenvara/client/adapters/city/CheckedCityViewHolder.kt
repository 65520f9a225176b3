/*
 * Shows one city in the city list with its cover image and name, and shows the check mark only
 * when the item is checked. On click it reports the city itself, not the wrapping item, to the
 * adapter's listener.
 */
package com.zenvara.client.adapters.city

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.loadImage
import com.zenvara.client.ext.setDebouncedClickListener
import databinding.ItemCheckedCityBinding

class CheckedCityViewHolder(
    private val binding: ItemCheckedCityBinding,
    private val onItemClickListener: CityAdapter.CityClickListener
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: CityItem) {
        binding.ivChecked.visibility = if (data.isChecked) View.VISIBLE else View.GONE
        binding.cover.loadImage(data.city.image)
        binding.tvName.text = data.city.name
        binding.root.setDebouncedClickListener {
            onItemClickListener.onClick(data.city)
        }
    }
}
