/*
 * Epoxy holder that binds SkeletonTitleBinding to the item view so the skeleton renderer can
 * attach its shimmer to the placeholders.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.renderers

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import app.binding.SkeletonTitleBinding

class ProductHeaderSkeletonHolder : EpoxyHolder() {
    lateinit var binding: SkeletonTitleBinding

    override fun bindView(itemView: View) {
        binding = SkeletonTitleBinding.bind(itemView)
    }
}
