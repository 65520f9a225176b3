/*
 * Holds the outcomes of a reorder attempt. Success and an unavailable menu carry a restaurant id,
 * while a non-empty cart carries the history item involved.
 */
package com.zenvara.client.clean.presentation.viewmodel.orders

import com.zenvara.client.clean.presentation.fragment.orders.models.HistoryItemUI

sealed class ReorderState {
    data class Success(val restaurantId: Int) : ReorderState()
    data class MenuUnavailable(val restaurantId: Int) : ReorderState()
    data class CartIsNotEmpty(val historyItem: HistoryItemUI) : ReorderState()

}
