/*
 * Builds one UI item for each modifier set nested under a chosen modifier. The modifier is first
 * passed through the inherited resetDefaultSelection, and then each of its sets is passed through
 * it too. Next, every modifier in the set gets isAvailable recomputed by ScheduleProcessor. The
 * set is available only if some modifier is available and the set's own schedule is active. Items
 * keep the order of the sets, and the class holds no state between calls apart from the injected
 * processor.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.nested.interactors

import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.interactors.ModifiersInteractor
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.models.ModifiersCheckboxItemUI
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.models.ModifiersQuantityItemUI
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.models.ModifiersRadioItemUI
import com.zenvara.client.clean.presentation.viewmodel.restaurant.ScheduleProcessor
import com.zenvara.client.core.models.FeedItem
import com.zenvara.client.core.models.menu.Modifier
import com.zenvara.client.core.models.menu.ModifiersSet
import com.zenvara.client.core.models.menu.Product
import com.zenvara.client.core.models.order.choice.ChoiceNode
import org.threeten.bp.ZoneId

class NestedModifiersInteractorImpl(
    private val scheduleProcessor: ScheduleProcessor
) : ModifiersInteractor(), NestedModifiersInteractor {

    override suspend fun getNestedModifiers(
        product: Product,
        node: ChoiceNode?,
        modifier: Modifier,
        parentSet: ModifiersSet
    ): List<FeedItem> {
        val modifiersLists = mutableListOf<FeedItem>()

        // The parent set's required flag goes into this first reset, and only the sets of the
        // returned modifier are walked below.
        val buyerSelectionReset = resetDefaultSelection(modifier, parentSet.isRequired)

        buyerSelectionReset.modifiersSets.forEach { set ->
            val resetDefaultSelection = resetDefaultSelection(set)
            // Zone of the set's first schedule, or the device zone when it has none
            val currentProductTimeZone =
                resetDefaultSelection.schedule.firstOrNull()?.start?.zone ?: ZoneId.systemDefault()
            // Overwrites each modifier's isAvailable from its own schedule in the set's zone,
            // whatever value it held before. Every check passes an empty list as its second
            // argument.
            val itemSetWithUpdatedModifiers = resetDefaultSelection.copy(
                modifiers = resetDefaultSelection.modifiers.map {
                    it.copy(
                        isAvailable = scheduleProcessor.isItemActive(
                            it.schedule,
                            emptyList(),
                            currentProductTimeZone
                        )
                    )
                }
            )
            // This short-circuits: if no modifier is available, the set's schedule is never
            // checked. For example, modifiers marked [false, false] give false, while [true,
            // false] gives whatever the set schedule check returns.
            val isAvailableModifiersSet =
                if (itemSetWithUpdatedModifiers.modifiers.any { it.isAvailable }) {
                    scheduleProcessor.isItemActive(
                        itemSetWithUpdatedModifiers.schedule,
                        emptyList(),
                        currentProductTimeZone
                    )
                } else {
                    // A set whose modifiers are all unavailable is itself unavailable, even when
                    // its own schedule is active.
                    false
                }

            // Branches on the original set's type but passes the updated copy. QUANTITY becomes a
            // quantity item, REQUIRED_1 a radio item, and every other type a checkbox item. All of
            // them carry the parent node.
            when (set.type) {
                // isAvailable and isSetAvailable both receive the same computed value in every
                // branch.
                ModifiersSet.Type.QUANTITY -> {
                    modifiersLists.add(
                        ModifiersQuantityItemUI(
                            node = node,
                            set = itemSetWithUpdatedModifiers,
                            isAvailable = isAvailableModifiersSet,
                            product = product,
                            isSetAvailable = isAvailableModifiersSet
                        )
                    )
                }
                ModifiersSet.Type.REQUIRED_1 -> {
                    modifiersLists.add(
                        ModifiersRadioItemUI(
                            node = node,
                            set = itemSetWithUpdatedModifiers,
                            isAvailable = isAvailableModifiersSet,
                            product = product,
                            isSetAvailable = isAvailableModifiersSet
                        )
                    )
                }
                else -> {
                    modifiersLists.add(
                        ModifiersCheckboxItemUI(
                            node = node,
                            set = itemSetWithUpdatedModifiers,
                            isAvailable = isAvailableModifiersSet,
                            product = product,
                            isSetAvailable = isAvailableModifiersSet
                        )
                    )
                }
            }
        }
        // Empty modifiersSets on the reset modifier yield an empty list.
        return modifiersLists
    }
}
