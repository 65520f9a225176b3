/*
 * Turns a list of feed items for the dish details screen into Epoxy models, one model per
 * recognized item and in list order. Each item's own id() becomes its model id, which Epoxy uses
 * to match models between rebuilds. Skeleton items share the ShimmerLayout given to the
 * constructor. Radio, quantity and checkbox modifier items each get the shared click callback and
 * the SelectedModifierHelper to read selection state, and the footer gets the optional listener. A
 * rebuild runs when new data is handed to the controller, which then calls buildModels with that
 * list.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed

import com.airbnb.epoxy.TypedEpoxyController
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.models.ModifiersCheckboxItemUI
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.models.ModifiersQuantityItemUI
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.models.ModifiersRadioItemUI
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.models.ModifiersSkeletonItemUI
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.models.ProductFooterItemUI
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.models.ProductHeaderItemUI
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.models.ProductHeaderSkeletonItemUI
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.renderers.ModifiersCheckboxRenderer_
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.renderers.ModifiersQuantityRenderer_
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.renderers.ModifiersRadioRenderer_
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.renderers.ModifiersSkeletonRenderer_
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.renderers.ProductFooterRenderer
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.renderers.ProductFooterRenderer_
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.renderers.ProductHeaderRenderer_
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.renderers.ProductHeaderSkeletonRenderer_
import com.zenvara.client.clean.presentation.viewmodel.order.SelectedModifierHelper
import com.zenvara.client.core.models.FeedItem

import shimmer.ShimmerLayout

/**
 * All four dependencies stay fixed for the controller's lifetime, so only the item list changes
 * between builds.
 */
class DishDetailedFeedController(
    private val shimmer: ShimmerLayout,
    private val selectedModifierHelper: SelectedModifierHelper,
    private val callback: OnModifierClickCallback,
    private val productFooterListener: ProductFooterRenderer.Listener?,
) : TypedEpoxyController<List<FeedItem>>() {
    /**
     * Models are added in the same order as the list, so [header, radio, footer] renders in that
     * order. Item ids should be unique within one list, or Epoxy cannot tell those models apart.
     * An item whose type matches no branch is skipped silently, so a new FeedItem subtype shows
     * nothing until a branch is added here. When productFooterListener is null, the footer model
     * is built without any listener call.
     */
    override fun buildModels(data: List<FeedItem>?) {
        // A null list adds no models, which leaves the feed empty instead of throwing.
        data?.forEach { item ->
            when (item) {
                is ProductHeaderItemUI -> ProductHeaderRenderer_().id(item.id()).item(item).addTo(this)

                is ProductHeaderSkeletonItemUI -> ProductHeaderSkeletonRenderer_().id(item.id()).item(item).shimmer(shimmer).addTo(this)

                is ModifiersSkeletonItemUI -> ModifiersSkeletonRenderer_().id(item.id()).item(item).shimmer(shimmer).addTo(this)

                is ModifiersRadioItemUI -> ModifiersRadioRenderer_()
                    .id(item.id())
                    .item(item)
                    .callback(callback)
                    .selectedModifierHelper(selectedModifierHelper)
                    .addTo(this)

                is ModifiersQuantityItemUI -> ModifiersQuantityRenderer_()
                    .id(item.id())
                    .item(item)
                    .callback(callback)
                    .selectedModifierHelper(selectedModifierHelper)
                    .addTo(this)

                is ModifiersCheckboxItemUI -> ModifiersCheckboxRenderer_()
                    .id(item.id())
                    .item(item)
                    .callback(callback)
                    .selectedModifierHelper(selectedModifierHelper)
                    .addTo(this)

                is ProductFooterItemUI -> ProductFooterRenderer_()
                    .id(item.id())
                    .item(item)
                    .apply { productFooterListener?.let { listener(it) } }
                    .addTo(this)

                else -> {}
            }
        }
    }
}
