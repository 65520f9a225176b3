/*
 * Copies the edited quantity, comment and extras from dishDetailsVM onto a copy of the given item.
 * It passes that copy to orderVM, then leaves the screen with saving requested.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed

import com.zenvara.client.core.models.order.OrderItem

internal suspend fun DishDetailsFragment.updateItemAndClose(item: OrderItem) {
    val quantity = dishDetailsVM.editableOrder.quantity
    val extras = dishDetailsVM.editableOrder.getExtras()
    val comment = dishDetailsVM.comment
    orderVM.updateItem(item.copy(quantity = quantity, comment = comment, extrasChoice = extras))
    onBackPressed(doSave = true)
}
