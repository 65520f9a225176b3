/*
 * Epoxy holder that binds CarouselItemBinding to the item view in bindView; reading the lateinit
 * binding before that throws.
 */
package com.zenvara.client.clean.presentation.fragment.discovery.feed

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import databinding.CarouselItemBinding

class RestaurantCarouselHolder : EpoxyHolder() {
    lateinit var binding: CarouselItemBinding

    override fun bindView(itemView: View) {
        binding = CarouselItemBinding.bind(itemView)
    }
}
