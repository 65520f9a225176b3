/*
 * Checkout action holding two integer ids and a ChoiceNode list, empty by default.
 */
package com.zenvara.client.features.checkout.models.actions

import com.zenvara.client.core.models.order.choice.ChoiceNode

data class UpdateItemAction(
    val localId: Int,
    val productId: Int,
    val unavailableModifiers: List<ChoiceNode> = emptyList()
) : CheckoutAction
