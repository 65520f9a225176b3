/*
 * Epoxy model for a loading placeholder of the modifiers list. bind attaches one ShimmerLayout to
 * the title and to both lines of each of the three sections, so all seven placeholder views share
 * a single shimmer. Both attributes are lateinit and must be set before bind, though item is never
 * read there.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.renderers

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zenvara.client.LayoutResources
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.models.ModifiersSkeletonItemUI

import shimmer.ShimmerLayout

@EpoxyModelClass
abstract class ModifiersSkeletonRenderer : EpoxyModelWithHolder<ModifiersSkeletonHolder>() {

    @EpoxyAttribute
    lateinit var item: ModifiersSkeletonItemUI

    @EpoxyAttribute
    lateinit var shimmer: ShimmerLayout

    /**
     * This layout must provide titleView and three sections, each with vTitle2 and vTitle3.
     */
    override fun getDefaultLayout(): Int = LayoutResources.list_modifiers_data_skeleton

    /**
     * Every bind reattaches the shimmer, so a recycled holder uses whichever ShimmerLayout the
     * current model carries.
     */
    override fun bind(holder: ModifiersSkeletonHolder) = with(holder.binding) {
        titleView.setShimmer(shimmer)
        sectionOne.vTitle2.setShimmer(shimmer)
        sectionOne.vTitle3.setShimmer(shimmer)
        sectionTwo.vTitle2.setShimmer(shimmer)
        sectionTwo.vTitle3.setShimmer(shimmer)
        sectionThree.vTitle2.setShimmer(shimmer)
        sectionThree.vTitle3.setShimmer(shimmer)
    }
}
