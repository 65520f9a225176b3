/*
 * Closed set of reorder outcomes: success and unavailable menu carry a restaurant id, while a
 * non-empty cart carries the order itself.
 */
package com.zenvara.client.clean.presentation.graphql.viewmodel.upcoming

import com.zenvara.client.clean.entity.graphql.history.HistoryOrder

sealed class ReorderState {
    data class Success(
        val restaurantId: Int
    ) : ReorderState()

    data class MenuUnavailable(
        val restaurantId: Int
    ) : ReorderState()

    data class CartIsNotEmpty(
        val order: HistoryOrder
    ) : ReorderState()
}
