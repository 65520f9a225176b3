/*
 * Prunes an order item's tree of chosen extras against a parallel tree that flags unavailable
 * modifier choices, matching nodes in the two trees by value id. reduce walks the product's
 * modifier sets. It drops a whole top-level extra when shouldRemoveNode finds a required set with
 * an unavailable choice, at that level or nested below it. Otherwise reduceModifierSets and
 * reduceModifiers recurse in turn, removing single choices or whole sets. Requirement checks use a
 * processor that init sets up once with this item and product.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed

import com.zenvara.client.clean.presentation.viewmodel.order.OrderCalculationProcessor
import com.zenvara.client.core.models.menu.Modifier
import com.zenvara.client.core.models.menu.ModifiersSet
import com.zenvara.client.core.models.menu.Product
import com.zenvara.client.core.models.order.OrderItem
import com.zenvara.client.core.models.order.choice.ChoiceNode
import com.zenvara.client.core.models.order.choice.ModifierChoice

class UnavailableReducer(
    private val product: Product,
    private val orderItem: OrderItem,
) {
    private val calculationProcessor = OrderCalculationProcessor()

    init {
        calculationProcessor.setupProduct(orderItem, product)
    }

    private fun reduceModifierSets(
        set: ModifiersSet?,
        node: ChoiceNode?,
        unavailable: ChoiceNode?,
        parentList: MutableList<ChoiceNode>?
    ) {
        // Work goes on only where both trees hold a node with the same id; a null on either side
        // stops the descent there.
        if (node != null && unavailable != null && unavailable.value.id == node.value.id) {
            if (set == null) return

            val unavailableNodes = unavailable.children
                .filter { it.value is ModifierChoice && (it.value as ModifierChoice).isAvailable == false }
            // The return inside this lambda leaves reduceModifierSets entirely, so the remaining
            // choices and the recursion below are skipped once the set is removed.
            unavailableNodes.forEach {
                // Evaluated against the node as already pruned by earlier iterations, before this
                // choice is removed.
                val requirementsChosen = calculationProcessor.isAllRequirementsChosen(node, listOf(set))
                // The whole set is dropped when a single choice can't simply be removed from it
                if (set.isQuantity || !requirementsChosen) {
                    parentList?.remove(node)
                    return
                }
                val nodeToRemove = node.children.find { child -> child.value.id == it.value.id }
                node.children.remove(nodeToRemove)
            }

            node.children.forEach { modifierNode ->
                val modifier = set.modifiers.find { it.id == modifierNode.value.id }
                val unavailableModifier = unavailable.children.find { it.value.id == modifierNode.value.id }
                reduceModifiers(modifier, modifierNode, unavailableModifier)
            }
        }
    }

    private fun reduceModifiers(
        modifier: Modifier?,
        node: ChoiceNode?,
        unavailable: ChoiceNode?
    ) {
        if (node != null && unavailable != null && unavailable.value.id == node.value.id) {
            if (modifier == null) return

            // A copy is iterated because reduceModifierSets may remove setNode from node.children;
            // iterating the live list would throw ConcurrentModificationException.
            node.children.toList().forEach { setNode ->
                val set = modifier.modifiersSets.find { it.id == setNode.value.id }
                val unavailableSet = unavailable.children.find { it.value.id == setNode.value.id }
                reduceModifierSets(set, setNode, unavailableSet, node.children)
            }
        }
    }

    private fun shouldRemoveNode(
        set: ModifiersSet?,
        node: ChoiceNode?,
        unavailable: ChoiceNode?
    ): Boolean {
        if (node != null && unavailable != null && unavailable.value.id == node.value.id) {
            if (set == null) return false
            if (set.isRequired) {
                // The safe cast means children that are not ModifierChoice never trigger removal.
                if (unavailable.children.any { (it.value as? ModifierChoice)?.isAvailable == false }) return true
            }
            val hasUnavailableChildren = node.children.any { modifierNode ->
                val modifier = set.modifiers.find { it.id == modifierNode.value.id }
                // If the modifier is absent from the set, no unavailable node matches and the
                // nested check below yields false.
                val unavailableModifier = unavailable.children.find { unavailableNode ->
                    modifier?.let { unavailableNode.value.id == it.id } == true
                }
                modifierNode.children.any { setNode ->
                    val setModifier = modifier?.modifiersSets?.find { it.id == setNode.value.id }
                    val unavailableSetModifier = unavailableModifier?.children?.find {
                        it.value.id == setNode.value.id
                    }
                    shouldRemoveNode(setModifier, setNode, unavailableSetModifier)
                }
            }
            // Example: optional set S has chosen modifier M, and M has a required nested set N
            // with an unavailable choice; the call for N returns true, so this returns true and
            // reduce removes S whole.
            return hasUnavailableChildren
        }
        return false
    }

    fun reduce(
        extras: MutableList<ChoiceNode>,
        unavailables: List<ChoiceNode>?
    ): List<ChoiceNode> {
        product.modifiersSets.forEach { set ->
            val extra = orderItem.extrasChoice.find { it.value.id == set.id }
            val unavailable = unavailables?.find { it.value.id == set.id }
            // A missing extra or unavailable entry makes this false, and the else branch then does
            // nothing either.
            if (shouldRemoveNode(set, extra, unavailable)) {
                extras.remove(extra)
            } else {
                reduceModifierSets(set, extra, unavailable, extras)
            }
        }
        // The same list passed in, mutated in place, is returned.
        return extras
    }
}
