/*
 * Shared helpers that walk a modifier tree recursively and return copies in which a modifier's
 * isDefault is cleared when any set nested beneath it, at any depth, is required. The two
 * resetDefaultSelection overloads call each other to rebuild sets and modifiers level by level.
 * The private hasRequiredNested overloads perform the depth-first search.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.interactors

import com.zenvara.client.core.models.menu.Modifier
import com.zenvara.client.core.models.menu.ModifiersSet

abstract class ModifiersInteractor {

    /**
     * Copies the set with each modifier reset, passing this set's isRequired flag down to each of
     * them.
     */
    protected fun resetDefaultSelection(modifiersSet: ModifiersSet): ModifiersSet {
        return modifiersSet.copy(
            modifiers = modifiersSet.modifiers
                .map { resetDefaultSelection(it, modifiersSet.isRequired) }
        )
    }

    protected fun resetDefaultSelection(modifier: Modifier, isParentRequired: Boolean): Modifier {
        //a modifier with required child sets inside is not kept as default; unselect it
        val hasChildRequiredSet = hasRequiredNested(modifier.modifiersSets)
        val isDefault = when {
            hasChildRequiredSet -> false
            isParentRequired -> modifier.isDefault
            else -> modifier.isDefault
        }
        return modifier.copy(
            isDefault = isDefault,
            modifiersSets = modifier.modifiersSets.map { resetDefaultSelection(it) }
        )
    }

    /**
     * Example: modifier A holds an optional set S1 containing modifier B, and B holds a required
     * set S2. The search reaches S2 through B and returns true, so A loses its default flag.
     */
    private fun hasRequiredNested(modifiersSets: List<ModifiersSet>): Boolean {
        return modifiersSets.any { hasRequiredNestedModifiers(it) }
    }

    private fun hasRequiredNestedModifiers(modifier: Modifier): Boolean {
        return modifier.modifiersSets
            .any { hasRequiredNestedModifiers(it) }
    }

    private fun hasRequiredNestedModifiers(modifier: List<Modifier>): Boolean {
        return modifier
            .any { hasRequiredNestedModifiers(it) }
    }

    /**
     * Stops as soon as a required set is found; otherwise it descends into the set's modifiers,
     * and a set with no modifiers yields false.
     */
    private fun hasRequiredNestedModifiers(modifiersSet: ModifiersSet): Boolean {
        return when {
            modifiersSet.isRequired -> true
            else -> hasRequiredNestedModifiers(modifiersSet.modifiers)
        }
    }

}
