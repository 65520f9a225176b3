/*
 * Outcomes of a reorder attempt: success or an unavailable menu carries the restaurant id, while a
 * non-empty cart carries the history item.
 */
package com.zenvara.client.clean.presentation.graphql.viewmodel.orders

import com.zenvara.client.clean.presentation.fragment.orders.models.HistoryItemUI

sealed class ReorderState {

    data class Success(val restaurantId: Int) : ReorderState()

    data class MenuUnavailable(val restaurantId: Int) : ReorderState()

    data class CartIsNotEmpty(val historyItem: HistoryItemUI) : ReorderState()
}
