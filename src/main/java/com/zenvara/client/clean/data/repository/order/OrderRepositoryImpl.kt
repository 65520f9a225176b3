package com.zenvara.client.clean.data.repository.order

import dispatchers.DispatchersProvider
import com.zenvara.client.core.models.menu.Menu
import com.zenvara.client.core.models.order.Order
import com.zenvara.client.core.models.order.OrderItem
import com.zenvara.client.core.models.order.TableTag
import com.zenvara.client.core.models.restaurant.Restaurant
import com.zenvara.client.core.models.user.User
import com.zenvara.client.ext.replaceItem
import com.zenvara.client.features.wallet.PreferredPaymentMethodStorage
import com.zenvara.client.features.wallet.list.converters.PaymentMethodConverter
import logging.AppLogger
import java.util.UUID
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.withContext

class OrderRepositoryImpl(
    private val orderData: OrderDataProvider,
    private val dispatchers: DispatchersProvider,
    private val paymentStorage: PreferredPaymentMethodStorage,
    private val paymentMethodConverter: PaymentMethodConverter
) : OrderRepository {

    override suspend fun hasItems() = orderData.items.isNotEmpty()

    private suspend fun emitHasOrder() {
        _hasOrder.tryEmit(hasItems())
    }

    private fun updateHash() {
        // A random UUID gives every change a fresh value, even when the items end up the same.
        val hash = UUID.randomUUID().toString()
        orderData.orderHash = hash
    }

    /**
     * Replaces the restaurant and menu IDs with the provided [restaurantId] and [menuId], respectively.
     * Resets the [OrderDataProvider] to its default state.
     */
    private fun resetToDefault(restaurantId: Int?, menuId: Int?) {
        orderData.apply {
            this.restaurantId = restaurantId
            this.menuId = menuId
        }
        orderData.resetToDefault()
    }

    /**
     * Replay of 1 hands new collectors the latest has-order state.
     */
    private val _hasOrder = MutableSharedFlow<Boolean>(replay = 1)
    override val hasOrder: SharedFlow<Boolean> = _hasOrder

    override suspend fun getOrderRestId() = orderData.restaurantId

    override suspend fun getOrderMenuId() = orderData.menuId

    override suspend fun getOrder(restaurant: Restaurant, menu: Menu) = withContext(dispatchers.io()) {
        try {
            // Keep only the order items whose products are still present in the same menu
            if (menu.id == orderData.menuId) {
                // Collects whole products; items are matched against them by id.
                val newMenuProductIds = menu.categories.flatMap { category -> category.products.map { product -> product } }

                val appropriatedProducts = orderData.items.filter { orderItem ->
                    newMenuProductIds.any { newMenuProduct -> newMenuProduct.id == orderItem.productId }
                }
                orderData.items = appropriatedProducts
            }

            // Also covers an order emptied by the filter above.
            if (orderData.items.isEmpty()) return@withContext null

            OrderModelConverter(orderData, paymentStorage, restaurant, menu, paymentMethodConverter).convertInput(orderData.items)
        } catch (e: Exception) {
            AppLogger.logException(e)
            clearOrder()
            null
        }
    }

    override suspend fun startNewOrder(items: List<OrderItem>, user: User?) = withContext(dispatchers.io()) {
        // Renumbers from 1, so three incoming items get ids 1, 2 and 3 whatever ids they carried.
        orderData.items = items.mapIndexed { index, orderItem ->
            orderItem.copy(id = index + 1)
        }
        // Items must be non-empty: first() throws otherwise. The restaurant and menu of the first
        // item stand for the whole order.
        resetToDefault(items.first().restaurantId, items.first().menuId)
        updateUserProperties(user)
        updateHash()
        emitHasOrder()
    }

    override suspend fun addItem(item: OrderItem) = withContext(dispatchers.io()) {
        // Create a new list from the existing items and add the new item with the ID following the last item's ID
        val newOrderItems = orderData.items.toMutableList().apply {
            // Continues from the last id: with ids 1, 2 and 3 the new item gets 4, and on an empty
            // list it gets 2.
            add(item.copy(id = (lastOrNull()?.id ?: 1) + 1))
        }

        // Assign the new list to orderData.items
        orderData.items = newOrderItems
        updateHash()
        emitHasOrder()
    }

    /**
     * Deletes an [OrderItem] from the order.
     *
     * @param id The ID of the [OrderItem] to delete.
     * @return The updated list of [OrderItem] after the deletion.
     */
    override suspend fun deleteItem(id: Int) = withContext(dispatchers.io()) {
        // An unknown id removes nothing, but the hash still changes.
        val itemToDelete = orderData.items.firstOrNull { it.id == id }
        orderData.items = orderData.items.toMutableList().apply {
            itemToDelete?.let { remove(it) }
        }
        updateHash()

        // Removing the last item also clears the restaurant and menu ids.
        if (!hasItems()) {
            resetToDefault(null, null)
        }
        emitHasOrder()
        return@withContext orderData.items
    }

    /**
     * Deletes a list of [OrderItem] from the order.
     *
     * @param items The list of items to delete.
     * @return The updated list of [OrderItem] after the deletion.
     */
    override suspend fun deleteItems(items: List<OrderItem>) = withContext(dispatchers.io()) {
        val currentItems = orderData.items.toMutableList()

        // Each listed item removes at most one entry with its id; unknown ids are ignored.
        items.forEach { item ->
            val removedItem = currentItems.firstOrNull { it.id == item.id }
            removedItem?.let { currentItems.remove(it) }
        }

        orderData.items = currentItems
        updateHash()

        if (!hasItems()) {
            resetToDefault(null, null)
        }
        emitHasOrder()

        return@withContext orderData.items
    }

    /**
     * Updates the provided [OrderItem] in the order.
     *
     * @param item The [OrderItem] to update.
     */
    override suspend fun updateItem(item: OrderItem) = withContext(dispatchers.io()) {
        val existingItem = orderData.items.firstOrNull { it.id == item.id }
        if (existingItem != null) {
            orderData.items = orderData.items.toMutableList().replaceItem(existingItem, item)
            updateHash()
        } else {
            // Goes through addItem, so the stored item gets the next free id rather than the id it
            // was passed with.
            addItem(item) // Add the item if it doesn't exist
        }
    }

    override suspend fun updateOrder(order: Order) = withContext(dispatchers.io()) {
        orderData.update(order)
        // Stores the method only when none is saved yet, and never a Google Pay one.
        if (paymentStorage.get() == null && !order.paymentMethod.item.isGooglePay()) {
            paymentStorage.set(order.paymentMethod.item)
        }
        emitHasOrder()
    }

    override fun clearPaymentMethod() {
        paymentStorage.resetToDefault()
    }

    override suspend fun clearOrder() {
        orderData.items = listOf()
        resetToDefault(null, null)
        emitHasOrder()
    }

    override suspend fun registerTableTag(tableTag: TableTag) {
        orderData.tableTag = tableTag
    }

    override fun updateUserProperties(user: User?) {
        orderData.note = user?.settings?.dietaryPrefComment.orEmpty()
        // Any unsaved draft is overwritten by the note.
        orderData.noteDraft = orderData.note // Reset drafts
    }

}
