package com.zenvara.client.clean.data.repository.order

import com.zenvara.client.core.models.Repository
import com.zenvara.client.core.models.menu.Menu
import com.zenvara.client.core.models.order.Order
import com.zenvara.client.core.models.order.OrderItem
import com.zenvara.client.core.models.order.TableTag
import com.zenvara.client.core.models.restaurant.Restaurant
import com.zenvara.client.core.models.user.User

import kotlinx.coroutines.flow.Flow

/**
 * Repository to manage an order stored in the data source.
 * */
interface OrderRepository : Repository {

    /**
     * Adds the product to the order.
     * @param item the order item to add
     * */
    suspend fun addItem(item: OrderItem)

    /**
     * Updates an order item with a provided one.
     * @param item the new order item to add
     * */
    suspend fun updateItem(item: OrderItem)

    /**
     * Adds a completely new order replacing the old one.
     * @param items the items of the new order
     * @param user the user info
     * */
    suspend fun startNewOrder(items: List<OrderItem>, user: User?)


    /**
     * Updates the stored [Order] with a new one.
     * @param order to update stored order with
     * */
    suspend fun updateOrder(order: Order)

    /**
     * Updates user information.
     * @param user the new user information to update
     * */
    fun updateUserProperties(user: User?)


    /**
     * Try to delete one item from the basket
     * @param id the unique identifier of the item
     * @return a list of the items of the current order
     * */
    suspend fun deleteItem(id: Int): List<OrderItem>

    /**
     * Try to delete items from the basket
     * @param items the [List<OrderItem>] items of the current order
     * @return a list of the items of the updated current order
     * */
    suspend fun deleteItems(items: List<OrderItem>): List<OrderItem>

    /**
     * Removes an order data from the storage.
     * */
    suspend fun clearOrder()

    /**
     * Gets the restaurant id of the order from the data source.
     * @return the restaurant id stored in the order
     * */
    suspend fun getOrderRestId(): Int?

    /**
     * Gets the menu id of the order from the data source.
     * @return the menu id stored in the order
     * */
    suspend fun getOrderMenuId(): Int?

    /**
     * Indicates if there is an order in the current storage;
     * */
    val hasOrder: Flow<Boolean>

    /**
     * Indicates if the current order has any items
     * */
    suspend fun hasItems(): Boolean

    /**
     * Gets an stored order data
     * @param restaurant the current restaurant to compare with order fields
     * @param menu the active menu for the current restaurant
     * */
    suspend fun getOrder(restaurant: Restaurant, menu: Menu): Order?

    /**
     * Removes the payment method preference information from the order
     * */
    fun clearPaymentMethod()

    /**
     * Updates the table tag information the order
     * @param tableTag the new table tag information
     * */
    suspend fun registerTableTag(tableTag: TableTag)
}
