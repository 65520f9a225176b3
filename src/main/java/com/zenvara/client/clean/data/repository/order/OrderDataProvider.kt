package com.zenvara.client.clean.data.repository.order

import com.zenvara.client.core.models.network.checkout.request.OrderType
import com.zenvara.client.core.models.order.Order
import com.zenvara.client.core.models.order.OrderItem
import com.zenvara.client.core.models.order.TableTag

/**
 * The data provider to manage order data
 * */
interface OrderDataProvider {

    /**
     * The restaurant id of the order items
     * */
    var restaurantId: Int?

    /**
     * The menu id of the order items
     * */
    var menuId: Int?

    /**
     * Order type
     * */
    var orderType: OrderType

    /**
     * Table size
     * */
    var tableSize: Int?

    /**
     * The order note
     * */
    var note: String

    /**
     * The [note] draft
     * */
    var noteDraft: String

    /**
     * The order tip in %
     * */
    var tipAmountPercent: Int?

    /**
     * The order tip currency equivalent
     * */
    var tipCurrencyEquivalent: Int?

    /**
     * Was a custom tip provided ?
     * */
    var isCustomTip: Boolean?

    /**
     * Was a small order tip option selected ?
     * */
    var isSmallOrderTip: Boolean?

    /**
     * Was a tip set by the user ?
     * */
    var isTipSetByUser: Boolean?

    /**
     * The order hash to determine if the current order is edited
     * */
    var orderHash: String

    /**
     * List of order items
     * */
    var items: List<OrderItem>

    /**
     * The [tableTag] of the registered table
     * */
    var tableTag: TableTag?

    /**
     * Number of utensils quantity for order
     * */
    var utensilsQuantity: Int

    /**
     * Update all the model data with the data from a provided [Order]
     * */
    fun update(order: Order)

    /**
     * Reset the model data to its default state
     * */
    fun resetToDefault()
}
