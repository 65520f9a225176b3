/*
 * RecyclerView adapter that shows a replaceable, nullable list of CountryMetadata and passes row
 * taps to an OnCountryClickListener through each CountryViewHolder. setCountries swaps the list
 * and redraws every row; a null list shows zero rows.
 */
package com.zenvara.client.adapters.country

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListCountryItemBinding
import com.zenvara.client.core.models.countries.CountryMetadata

class CountryAdapter(private val onCountryClickListener: OnCountryClickListener) : RecyclerView.Adapter<CountryViewHolder>() {
    init {
        // Stable ids come from getItemId, which hashes each country.
        setHasStableIds(true)
    }

    private var countries: List<CountryMetadata>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        val binding = ListCountryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CountryViewHolder(binding, onCountryClickListener)
    }

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        // getItemCount is 0 while countries is null, so positions exist to bind only after a
        // non-null list is set.
        holder.bind(countries!![position])
    }

    fun setCountries(countries: List<CountryMetadata>?) {
        this.countries = countries
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return if (countries != null) countries!!.size else 0
    }

    override fun getItemId(position: Int): Long {
        // The id is the country's hashCode widened to Long, so it follows CountryMetadata's
        // equality rather than its position.
        return countries!![position].hashCode().toLong()
    }

    interface OnCountryClickListener {
        fun onClick(country: CountryMetadata)
    }
}
