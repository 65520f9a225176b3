/*
 * Immutable checkout order snapshot whose defaults describe a pickup order with the type picker
 * shown, no items, an empty note, utensils available and no payment method chosen.
 */
package com.zenvara.client.features.checkout.models

import com.zenvara.client.core.models.checkout.Tooltip
import com.zenvara.client.core.models.network.checkout.request.OrderType
import com.zenvara.client.core.models.order.OrderItem
import com.zenvara.client.core.models.payment.PaymentMethodUI

/**
 * The nullable fields tableSize, utensils, restaurantId and menuId stay null until given, and
 * value equality makes two snapshots with the same fields compare equal.
 */
data class OrderState(
    val showTypePicker: Boolean = true,
    val showNoReservationTip: Boolean = false,
    val orderTypes: List<OrderType> = emptyList(),
    val currentOrderType: OrderType = OrderType.PICKUP,
    val tableSize: Int? = null,
    val tooltip: Tooltip? = null,
    val isUtensilsAvailable: Boolean = true,
    val utensils: Int? = null,
    val items: List<OrderItem> = emptyList(),
    val canAddNote: Boolean = true,
    val showNoteWarning: Boolean = false,
    val note: String = "",
    val isTipFreeRest: Boolean = false,
    val paymentMethod: PaymentMethodUI? = null,
    val restaurantId: Int? = null,
    val menuId: Int? = null,
)
