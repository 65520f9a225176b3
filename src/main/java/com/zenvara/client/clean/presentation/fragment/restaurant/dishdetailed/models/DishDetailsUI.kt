/*
 * Immutable state for the dish details screen in which only product is required. Every other field
 * defaults to null, false or an empty ProductDataUI, and as a data class it can be updated field
 * by field with copy().
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.models

import com.zenvara.client.core.models.menu.Modifier
import com.zenvara.client.core.models.menu.ModifiersSet
import com.zenvara.client.core.models.menu.Product
import com.zenvara.client.core.models.order.OrderItem

data class DishDetailsUI(
    val parentSet: ModifiersSet? = null,
    val modifier: Modifier? = null,
    val previousModifier: Modifier? = null,
    val orderItem: OrderItem? = null,
    val product: Product,
    val productData: ProductDataUI = ProductDataUI(),
    val isMenuAvailable: Boolean = false,
    val unavailableTitle: String? = null,
    val unavailableDescription: String? = null,
)
