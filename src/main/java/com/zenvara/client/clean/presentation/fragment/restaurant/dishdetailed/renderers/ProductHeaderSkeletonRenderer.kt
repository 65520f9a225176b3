/*
 * Shows a loading placeholder for the product header as an Epoxy model. bind passes the shimmer
 * attribute to the title placeholder views in the bound layout, so they animate with that shared
 * ShimmerLayout. The shimmer attribute is lateinit and must be set before Epoxy binds the model.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.renderers

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zenvara.client.LayoutResources
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.models.ProductHeaderSkeletonItemUI
import shimmer.ShimmerLayout

@EpoxyModelClass
abstract class ProductHeaderSkeletonRenderer : EpoxyModelWithHolder<ProductHeaderSkeletonHolder>() {

    @EpoxyAttribute
    lateinit var item: ProductHeaderSkeletonItemUI

    @EpoxyAttribute
    lateinit var shimmer: ShimmerLayout

    override fun getDefaultLayout() = LayoutResources.list_modifiers_header_data_skeleton

    override fun bind(holder: ProductHeaderSkeletonHolder) {
        holder.binding.apply {
            titleSkeleton.setShimmer(shimmer)
            titleSkeleton2.setShimmer(shimmer)
            titleSkeleton2.setShimmer(shimmer)
        }
    }
}
