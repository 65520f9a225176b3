/*
 * Makes a dish-details view model usable as a SelectedModifierHelper by passing every query
 * straight to the OrderCalculationProcessor given at construction. No answer is computed or cached
 * here, so each result reflects the processor's state at the moment of the call.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed

import android.content.res.Resources

import com.zenvara.client.clean.presentation.BaseViewModel
import com.zenvara.client.clean.presentation.viewmodel.order.OrderCalculationProcessor
import com.zenvara.client.clean.presentation.viewmodel.order.SelectedModifierHelper
import com.zenvara.client.core.models.menu.Modifier
import com.zenvara.client.core.models.menu.ModifiersSet
import com.zenvara.client.core.models.order.choice.ChoiceNode

// Answers modifier selection queries from the editable order.
abstract class BaseDishDetailsVM(val editableOrder: OrderCalculationProcessor): BaseViewModel(), SelectedModifierHelper {
    /**
     * The node and set are passed on unchanged, and a null node reaches the processor as-is.
     */
    override fun getAggregateQuantity(node: ChoiceNode?, set: ModifiersSet): Int =
        editableOrder.getAggregateQuantity(node, set)

    override fun getModifierQuantity(node: ChoiceNode?, modifierId: Int, set: ModifiersSet): Int =
        editableOrder.getModifierQuantity(node, modifierId, set)

    override fun getSelectedModifiersForSet(node: ChoiceNode?, set: ModifiersSet): List<Modifier> =
        editableOrder.getSelectedModifiersForSet(node, set)

    /**
     * Resources are passed through untouched, because any text formatting happens in the
     * processor.
     */
    override fun getSelectedText(node: ChoiceNode?, modifier: Modifier, resources: Resources): String =
        editableOrder.getSelectedText(node, modifier, resources)

    override fun isModifierPlusAvailable(node: ChoiceNode?, modifierId: Int, set: ModifiersSet): Boolean =
        editableOrder.isModifierPlusAvailable(node, modifierId, set)
}
