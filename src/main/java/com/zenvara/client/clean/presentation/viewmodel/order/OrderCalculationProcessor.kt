/*
 * Holds the product being configured, its order quantity and a tree of chosen extras, and answers
 * validation, pricing and display-text questions from that tree. The tree in extras alternates
 * levels: SetChoice nodes hold ModifierChoice nodes, and those can hold nested SetChoice nodes for
 * sub-sets. updateExtra, replaceNode and createParentModifierNode change the tree; every query
 * finds a set by searching the given node's children, or the whole of extras when the node is
 * null. setupProduct or clear resets the state before a new product is configured, and
 * getTotalPrice returns 0 until a product is set.
 */
package com.zenvara.client.clean.presentation.viewmodel.order

import android.content.res.Resources
import com.zenvara.client.StringResources2
import com.zenvara.client.core.ext.formatPercentSecondary
import com.zenvara.client.core.models.menu.Modifier
import com.zenvara.client.core.models.menu.ModifiersSet
import com.zenvara.client.core.models.menu.Product
import com.zenvara.client.core.models.order.OrderItem
import com.zenvara.client.core.models.order.choice.ChoiceNode
import com.zenvara.client.core.models.order.choice.ModifierChoice
import com.zenvara.client.core.models.order.choice.SetChoice

class OrderCalculationProcessor : SelectedModifierHelper {

    var product: Product? = null
    var quantity: Int = 1
    /**
     * Top-level set nodes of the choice tree, in the order they were added.
     */
    private val extras = arrayListOf<ChoiceNode>()

    /**
     * Returns the live list itself, so changes made through it change this processor's state.
     */
    fun getExtras(): ArrayList<ChoiceNode> = extras


    /**
     * Returns the first set, in list order, whose selection breaks its limits, or null if all
     * pass. Only sets in the given list are checked; nested sets need a separate call with their
     * own parent node and set list.
     */
    fun getNonChosenProperty(
        parentSetNode: ChoiceNode? = null,
        modifiersSets: List<ModifiersSet> = product?.modifiersSets.orEmpty(),
    ): ModifiersSet? {
        for (modSet in modifiersSets) {
            val selectedModifiers = getSelectedModifiersForSet(parentSetNode, modSet)

            val isQuantity = modSet.isQuantity
            if (isQuantity && !modSet.isRequired) {
                val min = modSet.minMaxValidator?.min ?: 0
                val max = modSet.minMaxValidator?.max ?: 0
                // An optional set with nothing selected is never reported.
                if (selectedModifiers.isEmpty()) continue
                // For example, with a count validator of 1..3, selecting 2 modifiers passes and
                // selecting 4 returns this set.
                if (selectedModifiers.size !in min..max
                    || modSet.isQuantity && !isAggregateSelectionValid(parentSetNode, modSet)
                ) {
                    return modSet
                }
            }

            // For required sets, only the lower count bound is checked below; an upper bound is
            // not enforced here.
            if (!modSet.isRequired) continue

            if (selectedModifiers.isEmpty()) {
                return modSet
            }

            if (modSet.isQuantity && !isAggregateSelectionValid(parentSetNode, modSet)) {
                return modSet
            }

            if ((modSet.minMaxValidator?.min ?: 0) > selectedModifiers.size) {
                return modSet
            }
        }
        return null
    }

    /**
     * Sums the quantities of every modifier chosen in the set and tests the sum against the
     * aggregate range. Without an aggregate validator the range is 0..1, so quantities 1 and 1
     * (sum 2) fail.
     */
    private fun isAggregateSelectionValid(
        parentSetNode: ChoiceNode?,
        modSet: ModifiersSet,
    ): Boolean {
        val currentAggregate = getAggregateQuantity(parentSetNode, modSet)
        val globalMin = modSet.minMaxAggregateQuantityValidator?.min ?: 0
        val globalMax = modSet.minMaxAggregateQuantityValidator?.max ?: 1
        return currentAggregate in globalMin..globalMax
    }

    /**
     * Finds the set node anywhere in the tree, then looks only at its direct children for the
     * modifier.
     */
    fun getParentModifierNode(
        parentSet: ModifiersSet,
        parentModifier: Modifier,
    ): ChoiceNode? {
        return findSetNode(extras, parentSet.id)
            ?.children?.find { it.value.id == parentModifier.id }
    }

    /**
     * Decides whether one more step of this modifier may be added. Per-choice and aggregate limits
     * count in units of step, which is 0 when no choice validator exists.
     */
    override fun isModifierPlusAvailable(
        node: ChoiceNode?, modifierId: Int, set: ModifiersSet,
    ): Boolean {
        val maxSelected = set.minMaxValidator?.max ?: 1
        val currentSelected = getSelectedModifiersForSet(
            node, set
        ).size
        val currentSetNode = getModifierQuantity(
            node,
            modifierId,
            set
        )
        // A new modifier cannot be added once the set already has its maximum number of distinct
        // selections.
        if (currentSelected == maxSelected && currentSetNode == 0) return false
        val currentAggregate = getAggregateQuantity(
            node, set
        )
        val choiceQtyMin = set.minMaxChoiceQuantityValidator?.min ?: 0
        val choiceQtyMax = set.minMaxChoiceQuantityValidator?.max ?: 0
        val step = set.minMaxChoiceQuantityValidator?.value ?: 0

        val globalAggregateMax = set.minMaxAggregateQuantityValidator?.max ?: 1

        // For example, with a choice maximum of 5 and step 1, quantity 4 still allows one more
        // step and quantity 5 does not.
        if (currentSetNode > choiceQtyMax - step) return false
        if (currentAggregate > globalAggregateMax - step) return false
        // A modifier not yet chosen enters with the choice minimum, so with aggregate max 6,
        // minimum 2 and aggregate 5 it is blocked because 5 > 4.
        if (currentSetNode <= 0 && currentAggregate > globalAggregateMax - choiceQtyMin) return false

        return true
    }

    fun isAllRequirementsChosen(
        parentSetNode: ChoiceNode? = null,
        modifiersSets: List<ModifiersSet> = product?.modifiersSets.orEmpty(),
    ): Boolean {
        return getNonChosenProperty(parentSetNode, modifiersSets) == null
    }

    fun isModifierSelected(node: ChoiceNode?, set: ModifiersSet, modifierId: Int): Boolean {
        return getSelectedModifiersForSet(node, set).any { it.id == modifierId }
    }

    /**
     * True for an empty set list, since all() holds vacuously.
     */
    fun isNothingChosen(
        parentSetNode: ChoiceNode? = null,
        modifiersSets: List<ModifiersSet> = product?.modifiersSets.orEmpty(),
    ): Boolean {
        return modifiersSets.all { modifiersSet ->
            getSelectedModifiersForSet(
                parentSetNode,
                modifiersSet
            ).isEmpty()
        }
    }

    /**
     * Removes the first element equal to node at this level and stops; otherwise it repeats the
     * search inside each element's children.
     */
    private fun removeParentNode(list: MutableList<ChoiceNode>?, node: ChoiceNode) {
        if (list.isNullOrEmpty()) return
        if (list.remove(node)) return
        list.forEach {
            removeParentNode(
                it.children, node
            )
        }
    }

    /**
     * Swaps a modifier node inside the set found anywhere in the tree. If no set node exists,
     * nothing changes and the new node is not added; a null node only removes.
     */
    fun replaceNode(parentSetId: Int, modifierId: Int, node: ChoiceNode?) {
        val setNode = findSetNode(extras, parentSetId)
        val modNode = findModNode(setNode?.children, modifierId)
        if (node != null) {
            if (setNode != null) modNode.let { setNode.children.remove(it) }
            if (setNode != null) {
                // If removing the old modifier empties the set node and the replacement holds no
                // choices, the set node itself is dropped and node is not added.
                if (setNode.children.isEmpty() && node.children.isEmpty()) removeParentNode(
                    extras, setNode
                ) else setNode.children.add(
                    node
                )
            }
        } else {
            if (setNode != null) modNode.let { setNode.children.remove(it) }
        }
    }

    /**
     * Computes (product price plus the sum of each top-level set) times quantity. For example,
     * price 500 with one modifier at 100 and quantity 2 gives 700, and an order quantity of 3
     * gives 2100.
     */
    fun getTotalPrice(): Int {
        return product?.let { product ->
            val sum = product.modifiersSets.sumOf { getModifiersSum(extras, it) }.plus(
                product.price
            )
            return@let sum
        }.let { (it ?: 0) * quantity }
    }

    /**
     * Walks the catalog modifiers of the set, so chosen nodes with no catalog entry add nothing.
     * Each term adds the modifier's price times its quantity to its nested sets' sums, which are
     * searched under that modifier's node.
     */
    private fun getModifiersSum(
        selectedModifiers: List<ChoiceNode?>?,
        modifiersSet: ModifiersSet,
    ): Int {
        // Find set node
        val setNode = findSetNode(selectedModifiers, modifiersSet.id)
        val modifiersNodes = getSelectedModifiersForNode(
            setNode,
            modifiersSet
        )
        return modifiersNodes.sumOf { modifier ->
            val modNode = findModNode(setNode?.children, modifier.id)
            // The price comes from the stored choice, not from the catalog modifier.
            val modifierPrice = (modNode?.value as ModifierChoice?)?.price ?: 0
            val quantity = (modNode?.value as ModifierChoice?)?.quantity ?: 1
            val modPrice = modifierPrice * quantity

            val subModsPrice = modifier.modifiersSets.sumOf {
                getModifiersSum(
                    modNode?.children, it
                )
            }
            modPrice + subModsPrice
        }
    }

    /**
     * Checks only the set node's direct children; the result keeps the catalog order of the set.
     */
    private fun getSelectedModifiersForNode(
        setNode: ChoiceNode?,
        modifiersSet: ModifiersSet,
    ): List<Modifier> {
        return modifiersSet.modifiers.filter { modifier ->
            setNode?.children?.any { it.value is ModifierChoice && it.value.id == modifier.id } == true
        }
    }

    // Searches this level first, then descends into the children.
    fun findModNode(
        list: List<ChoiceNode?>?, modId: Int,
    ): ChoiceNode? {
        // When no direct child matches, the search also reaches modifiers inside nested sets with
        // the same id.
        if (list.isNullOrEmpty()) return null
        return list.firstOrNull { it?.value is ModifierChoice && it.value.id == modId } ?: list
            .flatMap { choiceNode ->
                choiceNode?.children ?: emptyList()
            }.let { findModNode(it, modId) }
    }

    // Searches this level first, then descends into the children.
    private fun findSetNode(children: List<ChoiceNode?>?, setId: Int): ChoiceNode? {
        if (children.isNullOrEmpty()) return null
        return children.firstOrNull { it?.value is SetChoice && it.value.id == setId }
            ?: children.let { children ->
                children.flatMap { it?.children ?: emptyList() }.let {
                    findSetNode(it, setId)
                }
            }
    }

    /**
     * Returns the processor to the same state as a new instance.
     */
    fun clear() {
        product = null
        quantity = 1
        extras.clear()
    }

    /**
     * Reuses the set node if it exists anywhere in the tree, otherwise adds one at the top level.
     * Each call appends a new modifier node with quantity 1, so repeated calls add duplicates.
     */
    fun createParentModifierNode(
        parentSet: ModifiersSet, parentModifier: Modifier,
    ): ChoiceNode {
        var parentSetNode = findSetNode(extras, parentSet.id)
        if (parentSetNode == null) {
            parentSetNode =
                ChoiceNode(
                    SetChoice(
                        parentSet.id, parentSet.orderIndex, parentSet.title
                    )
                )
            extras.add(parentSetNode)
        }
        val childNode = makeModifierNode(parentModifier)
        parentSetNode.children.add(childNode)
        return childNode
    }

    override fun getSelectedModifiersForSet(
        node: ChoiceNode?, set: ModifiersSet,
    ): List<Modifier> {
        // With a null node the whole tree is searched, so the set may be found at any depth.
        val setNode = findSetNode(node?.children ?: extras, set.id)
        return setNode?.let {
            getSelectedModifiersForNode(it, set)
        }.orEmpty()
    }

    /**
     * Joins the texts of all the modifier's sub-sets, each entry ending in ", ". The substring
     * drops those last two characters: "Cheese, Bacon, " (lastIndex 14) becomes "Cheese, Bacon".
     */
    override fun getSelectedText(node: ChoiceNode?, modifier: Modifier, resources: Resources): String {
        val modifiersSets = modifier.modifiersSets
        var text = ""
        modifiersSets.forEach {
            text += getSelectedModifiersText(node, it, resources)
        }
        return if (text.isNotBlank()) text.substring(
            0, text.lastIndex - 1
        ) else text
    }

    /**
     * Builds the text for one set and, right after each modifier, for that modifier's nested sets.
     * A set with no selection returns "" at once, so its nested sets add nothing either.
     */
    private fun getSelectedModifiersText(
        parentModifierNode: ChoiceNode?, modifiersSet: ModifiersSet, resources: Resources,
    ): String {
        var text = ""
        val selectedModifiers = getSelectedModifiersForSet(
            parentModifierNode, modifiersSet
        ).map {
            it.id
        }

        if (selectedModifiers.isEmpty()) return ""
        val setNode = findSetNode(parentModifierNode?.children ?: extras, modifiersSet.id)
        modifiersSet.modifiers.forEach {
            val modNode = findModNode(setNode?.children, it.id)
            if (it.id in selectedModifiers) {
                val quantity = (modNode?.value as ModifierChoice?)?.quantity ?: 1
                val modPrice = (modNode?.value as ModifierChoice?)?.price ?: 0
                val modTotal = modPrice * quantity
                // Quantity 2 at price 50 yields "2 " followed by the priced string built from the
                // title and the total 100 run through formatPercentSecondary; a zero total shows
                // only the title.
                text += "${if (quantity > 1) "$quantity " else ""}${
                    if (modTotal != 0) resources.getString(
                        StringResources2.modifier_w_price,
                        it.title,
                        modTotal.formatPercentSecondary()
                    ) else it.title
                }, "
            }
            it.modifiersSets.forEach { mset ->
                text += getSelectedModifiersText(modNode, mset, resources)
            }
        }
        return text
    }

    /**
     * Sums the quantities of the set node's direct children, giving 0 when the set is absent.
     * Every child must hold a ModifierChoice, or the cast throws.
     */
    override fun getAggregateQuantity(node: ChoiceNode?, set: ModifiersSet): Int {
        val setNode = findSetNode(node?.children ?: extras, set.id)
        return setNode?.children?.sumOf { (it?.value as ModifierChoice).quantity } ?: 0
    }

    /**
     * Returns 0 for a modifier that is not chosen, which isModifierPlusAvailable treats as not yet
     * selected.
     */
    override fun getModifierQuantity(node: ChoiceNode?, modifierId: Int, set: ModifiersSet): Int {
        val setNode = findSetNode(node?.children ?: extras, set.id)
        val modNode = findModNode(setNode?.children, modifierId)
        return (modNode?.value as ModifierChoice?)?.quantity ?: 0
    }

    /**
     * Copies the modifier's price into the choice and raises any quantity below 1 to 1.
     */
    private fun makeModifierNode(
        modifier: Modifier, quantity: Int = 1,
    ): ChoiceNode {
        return ChoiceNode(
            value = ModifierChoice(
                modifier.id,
                modifier.orderIndex,
                modifier.title,
                modifier.price,
                if (quantity < 1) 1 else quantity
            )
        )
    }

    /**
     * Adds one step of the modifier to the set under parentModNode, or at the top level when it is
     * null, or takes one step away. Without a choice validator both step and minimum are 1.
     */
    fun updateExtra(
        parentModNode: ChoiceNode?,
        set: ModifiersSet,
        modifier: Modifier,
        isAdded: Boolean,
    ) {
        // Find set
        val setNode = findSetNode(
            parentModNode?.children ?: extras, set.id
        )
        val step = set.minMaxChoiceQuantityValidator?.value ?: 1
        val minChoiceQty = set.minMaxChoiceQuantityValidator?.min ?: 1

        // A set node that does not exist yet is created holding this modifier at the choice
        // minimum. Removing from an absent set changes nothing.
        if (setNode == null && isAdded) { // Does not exist -> create new
            val node = ChoiceNode(
                value = SetChoice(set.id, set.orderIndex, set.title)
            )
            node.children.add(makeModifierNode(modifier, minChoiceQty))
            if (parentModNode != null) {
                parentModNode.children.add(node)
            } else {
                extras.add(node)
            }
            return
        } else {
            val modNode = findModNode(setNode?.children, modifier.id)
            val choice = modNode?.value as ModifierChoice?
            if (isAdded) {
                if (modNode == null) { // Does not exist -> create new
                    // Clamps the new quantity to the remaining aggregate room. For example, with
                    // max 5, aggregate 4 and minimum 2, it adds 1; a result of 0 or less is raised
                    // to 1 by makeModifierNode.
                    val globalMax = set.minMaxAggregateQuantityValidator?.max ?: minChoiceQty
                    val currentAggregate = getAggregateQuantity(parentModNode, set)

                    var qtyToAdd = minChoiceQty
                    if (currentAggregate + qtyToAdd > globalMax) {
                        qtyToAdd = globalMax - currentAggregate
                    }

                    setNode?.children?.add(
                        makeModifierNode(modifier, qtyToAdd)
                    )
                    return
                } else { // Exist
                    // The node is removed and a copy is appended, so the modifier moves to the end
                    // of the set's children. In sets without quantities, adding an existing
                    // modifier does nothing.
                    if (set.isQuantity) {
                        setNode?.children?.remove(modNode)
                        choice?.let { it.quantity += step }
                        if (choice != null && setNode != null) {
                            val newChild = modNode.copy(value = choice)
                            setNode.children.add(newChild)
                        }
                    }
                    return
                }
            } else {
                // With minimum 1 and step 1, quantity 2 drops to 1 while quantity 1 falls through
                // to removal. With minimum 2 and step 2, quantity 3 is removed because 3 < 4.
                if (set.isQuantity && choice != null && choice.quantity > 1 && choice.quantity >= minChoiceQty + step) {
                    if (modNode != null) {
                        setNode?.children?.remove(modNode)
                    }
                    choice.let { it.quantity -= step }
                    if (modNode != null && setNode != null) {
                        setNode.children.add(modNode.copy(value = choice))
                    }
                    return
                } else {
                    if (modNode != null) {
                        setNode?.children?.remove(modNode)
                    }
                    // Only a nested set node that becomes empty is removed; an empty top-level set
                    // node stays in extras.
                    if (setNode != null && setNode.children.isEmpty() && parentModNode != null) {
                        parentModNode.children.remove(setNode)
                    }
                    return
                }
            }
        }
    }

    /**
     * Resets the order quantity to the saved item's value, or 1, and rebuilds extras from its
     * stored choices.
     */
    fun setupProduct(defaultOrNull: OrderItem?, product: Product) {
        this.product = product
        this.quantity = defaultOrNull?.quantity ?: 1
        extras.clear()
        defaultOrNull?.let {
            extras.addAll(defaultOrNull.extrasChoice)
        }
    }

    /**
     * Returns the set with this id that directly lists the modifier, checking each level before
     * descending into its modifiers' sub-sets; null if none matches.
     */
    fun searchForParentSet(
        setId: Int, modifierId: Int, modifiersSets: List<ModifiersSet>
    ): ModifiersSet? {
        if (modifiersSets.isEmpty()) return null
        val parentModSet = modifiersSets.find {
            it.id == setId && it.modifiers.any { it.id == modifierId }
        } ?: run {
            val nestedSets = modifiersSets.flatMap {
                it.modifiers
            }.flatMap {
                it.modifiersSets
            }
            searchForParentSet(setId, modifierId, nestedSets)
        }
        return parentModSet
    }
}
