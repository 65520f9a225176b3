/*
 * Builds the dish details feed as a header, then one item per modifier set, then a footer. Each
 * set first goes through the inherited resetDefaultSelection. ScheduleProcessor then recomputes
 * each modifier's availability from its schedule. The set's own availability is derived from both
 * its modifiers and its schedule. The set's type picks a quantity, radio or checkbox item. The
 * skeleton method builds a fixed two-item list instead.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.interactors

import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.models.ModifiersCheckboxItemUI
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.models.ModifiersQuantityItemUI
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.models.ModifiersRadioItemUI
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.models.ModifiersSkeletonItemUI
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.models.ProductFooterItemUI
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.models.ProductHeaderItemUI
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.models.ProductHeaderSkeletonItemUI
import com.zenvara.client.clean.presentation.viewmodel.restaurant.ScheduleProcessor
import com.zenvara.client.core.models.FeedItem
import com.zenvara.client.core.models.menu.ModifiersSet
import com.zenvara.client.core.models.menu.Product
import com.zenvara.client.core.models.order.OrderItem
import org.threeten.bp.ZoneId

class DishDetailsInteractorImpl(private val scheduleProcessor: ScheduleProcessor) :
    ModifiersInteractor(),
    DishDetailsInteractor {

    override suspend fun getModifiers(
        product: Product,
        hasProductNoteSupport: Boolean,
        isScheduleActive: Boolean,
        order: OrderItem?,
        comment: String?,
        isEdit: Boolean
    ): List<FeedItem> {
        // The whole product counts as disabled when its flag is set or the schedule is inactive.
        // For example, product.isDisabled false with isScheduleActive false gives true, so every
        // set item and the footer get isAvailable = false.
        val isDisabled = product.isDisabled || isScheduleActive.not()
        val items: MutableList<FeedItem> = mutableListOf()
        items.add(ProductHeaderItemUI(product))
        for (modifiersSet in product.modifiersSets) {
            // Works on a copy with default flags reset; this loop only builds copies and never
            // mutates product.modifiersSets.
            val set = resetDefaultSelection(modifiersSet)
            // Every modifier of the set is checked in the zone of the set's first schedule entry,
            // falling back to the device default zone when the schedule is empty or that start is
            // null.
            val zone = set.schedule.firstOrNull()?.start?.zone ?: ZoneId.systemDefault()
            val modifiersUpdated = set.modifiers.map {
                it.copy(
                    isAvailable = scheduleProcessor.isItemActive(
                        it.schedule,
                        listOf(),
                        zone
                    )
                )
            }
            val newSet = set.copy(
                modifiers = modifiersUpdated
            )
            // all returns true on an empty list, so a set with no modifiers always ends up
            // unavailable here.
            val modifiersInactive = modifiersUpdated.all { it.isAvailable.not() }
            // A set is available only if some modifier is available and the set's own schedule is active
            val isModifiersSetAvailable = when {
                modifiersInactive -> false
                scheduleProcessor.isItemActive(newSet.schedule, listOf(), zone) -> true
                else -> false
            }
            // The type is read from the original set, but the copies above leave it untouched, so
            // it is the same as newSet.type.
            val item = when (modifiersSet.type) {
                ModifiersSet.Type.QUANTITY -> ModifiersQuantityItemUI(
                    node = null,
                    isAvailable = isDisabled.not(),
                    set = newSet,
                    isSetAvailable = isModifiersSetAvailable,
                    product = product
                )
                ModifiersSet.Type.REQUIRED_1 -> ModifiersRadioItemUI(
                    node = null,
                    isAvailable = isDisabled.not(),
                    set = newSet,
                    isSetAvailable = isModifiersSetAvailable,
                    product = product
                )
                else -> ModifiersCheckboxItemUI(
                    node = null,
                    isAvailable = isDisabled.not(),
                    set = newSet,
                    isSetAvailable = isModifiersSetAvailable,
                    product = product
                )
            }
            items.add(item)
        }
        // The footer reuses the product-wide availability, and without an order orderItemId falls
        // back to 0.
        val productFooterItemUI = ProductFooterItemUI(
            comment = comment,
            hasProductNoteSupport = hasProductNoteSupport,
            isAvailable = isDisabled.not(),
            isEdit = isEdit,
            orderItemId = order?.id ?: 0
        )
        items.add(productFooterItemUI)
        return items
    }

    /**
     * The result is always a header followed by one modifiers skeleton. With a null cover it is
     * [ProductHeaderSkeletonItemUI, ModifiersSkeletonItemUI]; otherwise the real header sits above
     * the skeleton.
     */
    override suspend fun getModifiersSkeleton(product: Product): List<FeedItem> = mutableListOf<FeedItem>().also {
        it.add(if (product.cover == null) ProductHeaderSkeletonItemUI() else ProductHeaderItemUI(product))
        it.add(ModifiersSkeletonItemUI())
    }

}
