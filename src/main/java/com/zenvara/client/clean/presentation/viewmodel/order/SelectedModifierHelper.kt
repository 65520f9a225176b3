/*
 * Defines queries about a possibly null choice node and a modifier set: whether one more of a
 * modifier may be added, per-modifier and aggregate counts, display text built from Android
 * resources, and the modifiers selected in a set.
 */
package com.zenvara.client.clean.presentation.viewmodel.order

import android.content.res.Resources
import com.zenvara.client.core.models.menu.Modifier
import com.zenvara.client.core.models.menu.ModifiersSet
import com.zenvara.client.core.models.order.choice.ChoiceNode

interface SelectedModifierHelper {

    fun isModifierPlusAvailable(node: ChoiceNode?, modifierId: Int, set: ModifiersSet): Boolean

    fun getModifierQuantity(node: ChoiceNode?, modifierId: Int, set: ModifiersSet): Int

    fun getAggregateQuantity(node: ChoiceNode?, set: ModifiersSet): Int

    fun getSelectedText(node: ChoiceNode?, modifier: Modifier, resources: Resources): String

    //todo used anywhere?
    fun getSelectedModifiersForSet(node: ChoiceNode?, set: ModifiersSet): List<Modifier>
}
