/*
 * Fills one country row from a CountryMetadata: the flag image through loadImage, the name, and
 * the code text from codeAsString.
 */
package com.zenvara.client.adapters.country

import androidx.recyclerview.widget.RecyclerView
import app.binding.ListCountryItemBinding
import app.ui.binding.loadImage
import com.zenvara.client.core.models.countries.CountryMetadata
import com.zenvara.client.ext.setDebouncedClickListener

class CountryViewHolder(
    private val binding: ListCountryItemBinding,
    private val onCountryClickListener: CountryAdapter.OnCountryClickListener
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(country: CountryMetadata) {
        with(binding) {
            flagImage.loadImage(country.flag)
            name.text = country.name
            code.text = country.codeAsString()
            // The click listener is replaced on every bind, so a recycled row reports the country
            // it currently shows rather than an earlier one.
            root.setDebouncedClickListener {
                onCountryClickListener.onClick(country)
            }
        }
    }
}
