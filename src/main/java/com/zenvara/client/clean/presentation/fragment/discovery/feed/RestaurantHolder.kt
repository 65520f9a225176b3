/*
 * Epoxy holder that binds its item view to a RestaurantBinding, exposed through binding after
 * bindView runs.
 */
package com.zenvara.client.clean.presentation.fragment.discovery.feed

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import databinding.RestaurantBinding

class RestaurantHolder : EpoxyHolder() {

    lateinit var binding: RestaurantBinding

    override fun bindView(itemView: View) {
        binding = RestaurantBinding.bind(itemView)
    }
}
