/*
 * Reorder outcomes sent through onReorderResult: the cart is not empty (carrying the order), the
 * menu is unavailable, or success, with the last two keyed by restaurant id.
 */
package com.zenvara.client.clean.presentation.viewmodel.upcoming

import com.zenvara.client.core.models.history.HistoryOrder

sealed class ReorderState {
    data class CartIsNotEmpty(val order: HistoryOrder) : ReorderState()
    data class MenuUnavailable(val restaurantId: Int) : ReorderState()
    data class Success(val restaurantId: Int) : ReorderState()
}
