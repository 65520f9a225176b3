/*
 * Manages the single in-progress order by combining the order, restaurant, menu, user and history
 * repositories. getOrder is the central path: it turns the stored restaurant and menu ids into
 * full objects, applies any pending table tag, and returns the order, or null if a lookup fails.
 * hasOrderItems, getOrderSum, getItemById, getPositionsCount and getAddItemStatus all go through
 * getOrder, so a missing restaurant or menu makes the order look empty. Reorder replaces the
 * current order with items from a past order, then sets its type and table size.
 */
package com.zenvara.client.clean.domain

import com.zenvara.client.clean.data.repository.history.HistoryRepository
import com.zenvara.client.clean.data.repository.menu.MenuRepository
import com.zenvara.client.clean.data.repository.order.OrderAddStatus
import com.zenvara.client.clean.data.repository.order.OrderRepository
import com.zenvara.client.clean.data.repository.restaurant.RestaurantRepository
import com.zenvara.client.clean.data.repository.user.UserRepository
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.history.HistoryOrder
import com.zenvara.client.core.models.menu.Menu
import com.zenvara.client.core.models.network.checkout.request.OrderType.DINE_IN
import com.zenvara.client.core.models.order.Order
import com.zenvara.client.core.models.order.OrderFeedback
import com.zenvara.client.core.models.order.OrderItem
import com.zenvara.client.core.models.order.TableTag
import com.zenvara.client.core.models.restaurant.Restaurant
import com.zenvara.client.core.models.successDataOrNull
import com.zenvara.client.core.models.user.User

import logging.AppLogger

import kotlin.math.abs

class OrderInteractorImpl(
    private val orderRepository: OrderRepository,
    private val userRepository: UserRepository,
    private val restaurantRepository: RestaurantRepository,
    private val menuRepository: MenuRepository,
    private val historyRepository: HistoryRepository,
) : OrderInteractor {

    /**
     * Initialised once from the repository when the interactor is constructed and exposed
     * unchanged.
     */
    override val hasOrder = orderRepository.hasOrder

    override suspend fun addItem(item: OrderItem) {
        orderRepository.addItem(item)
    }

    override suspend fun clearOrder() {
        orderRepository.clearOrder()
    }

    override suspend fun deleteItem(id: Int): List<OrderItem> {
        return orderRepository.deleteItem(id)
    }

    override suspend fun deleteItems(items: List<OrderItem>): List<OrderItem> {
        return orderRepository.deleteItems(items)
    }

    override suspend fun getAddItemStatus(item: OrderItem): OrderAddStatus {
        // An empty order accepts any item; otherwise the restaurant is checked before the menu.
        // For an order from restaurant 5, menu 2: an item from restaurant 5, menu 3 gives
        // ERROR_MENU, and an item from restaurant 6 gives ERROR_RESTAURANT whatever its menu. Each
        // hasOrderItems and getOrder call repeats the full order lookup.
        return if (!hasOrderItems() || getOrder()?.restaurantId == item.restaurantId) {
            if (!hasOrderItems() || getOrder()?.menuId == item.menuId) {
                OrderAddStatus.READY_TO_ADD
            } else {
                OrderAddStatus.ERROR_MENU
            }
        } else {
            OrderAddStatus.ERROR_RESTAURANT
        }
    }

    override suspend fun getItemById(id: Int): OrderItem? =
        getOrder()?.orderItems?.find { it.id == id }

    override suspend fun getOrder(): Order? {
        // Both stored ids must exist; if either is missing, null is returned before any lookup
        // runs.
        val restId = orderRepository.getOrderRestId() ?: return null
        val menuId = orderRepository.getOrderMenuId() ?: return null
        return try {
            // error() throws, and the catch below logs it and returns null, so an unknown
            // restaurant or menu reads as no order.
            val restaurant = getRestaurant(restId) ?: error("Restaurant #$restId not found")
            val menu = getMenu(menuId, restId) ?: error("Menu #$menuId not found")

            var order = orderRepository.getOrder(restaurant, menu)
            // checkTableTag returns true only after it has written a changed order, so the order
            // is read again to pick up that change.
            if (checkTableTag(order, restaurant)) {
                // get order again after table tag check
                order = orderRepository.getOrder(restaurant, menu)
            }
            order
        } catch (e: Exception) {
            AppLogger.logError(e)
            null
        }
    }

    /**
     * Adds fullPrice over all items and gives 0 when there is no order.
     */
    override suspend fun getOrderSum(): Int = getOrder()?.orderItems?.sumOf { it.fullPrice } ?: 0

    override suspend fun getPositionsCount(): LinkedHashMap<Int, Int> {
        if (!hasOrderItems()) return linkedMapOf()
        val order = getOrder() ?: return linkedMapOf()

        val positionsMap = mutableMapOf<Int, Int>()

        for (orderItem in order.orderItems) {
            // Each item id gets the total quantity of every item sharing its productId. With items
            // id 1 (product 7, quantity 2) and id 2 (product 7, quantity 1), both ids get 3.
            positionsMap[orderItem.id] =
                (positionsMap[orderItem.id] ?: 0) +
                        order.orderItems
                            .filter { it.productId == orderItem.productId }
                            .sumOf { it.quantity }
        }

        val map: LinkedHashMap<Int, Int> = linkedMapOf()

        for (pos in positionsMap) {
            val product = order.orderItems.find { it.id == pos.key }
            if (product != null) {
                // Re-keying by productId merges items of the same product into one entry, so the
                // example above yields {7=3}. mutableMapOf keeps insertion order, so products
                // appear in the order they were first added.
                map[product.productId] = pos.value
            }
        }
        return map
    }

    override suspend fun hasOrderItems(): Boolean {
        // A null from getOrder makes this false even when the repository still holds items. The
        // call can also update the order through table tag processing.
        getOrder() // check for restaurant / menu is actual
            ?: return false

        return orderRepository.hasItems()
    }

    override suspend fun registerTableTag(tag: String, restSlug: String?, restId: Int?) {
        // A tag can only be matched to a restaurant through a slug or an id, so a tag with neither
        // is dropped.
        if (restSlug.isNullOrEmpty() && restId == null) {
            return
        }
        // The current time stored here is what the one-hour expiry in checkTableTag measures
        // against.
        orderRepository.registerTableTag(
            TableTag(
                restId,
                restSlug,
                tag,
                System.currentTimeMillis(),
                false,
                false
            )
        )
    }

    override suspend fun reorder(orderId: Int): Result<Any> = try {
        // Error results from history are returned unchanged; a success with null data throws and
        // becomes a GenericError.
        when (val result = historyRepository.getOrderById(orderId)) {
            is Result.Error -> result
            is Result.Success -> {
                val historyOrder = result.data ?: error("Past order not found")
                reorder(historyOrder)
            }
        }
    } catch (ex: Exception) {
        Result.Error.GenericError(ex)
    }


    override suspend fun sendFeedback(
        orderId: Int,
        orderFeedback: OrderFeedback,
    ): Result<Any> = historyRepository.sendFeedback(orderId, orderFeedback)

    override suspend fun startNewOrder(items: List<OrderItem>, user: User?) {
        orderRepository.startNewOrder(items, user)
    }

    override suspend fun updateItem(item: OrderItem) {
        orderRepository.updateItem(item)
    }

    override suspend fun updateOrder(order: Order) {
        orderRepository.updateOrder(order)
    }

    private suspend fun checkTableTag(order: Order?, restaurant: Restaurant): Boolean {
        order ?: return false

        val tableTag = order.tableTag ?: return false

        // Dine-in is used whenever the restaurant offers it; otherwise the order keeps its current
        // type.
        val orderType = if (restaurant.hasOrderType(DINE_IN)) DINE_IN else order.orderType

        // If the restaurant has no note support, the tag is removed and the type is applied at
        // once, without the expiry or match checks.
        if (!restaurant.hasOrderNoteSupport) {
            updateOrder(order.copy(orderType = orderType, tableTag = null))
            return true
        }

        // check tag validity date (1 hour)
        if (abs(System.currentTimeMillis() - tableTag.timestamp) > 3600000) {
            updateOrder(order.copy(tableTag = null))
            AppLogger.log("NVDA checkTableTag->set null")
            return true
        }

        // check rest id if exists
        if (tableTag.restId != null && (tableTag.restId != restaurant.id)) {
            // A tag for another restaurant is left in place and nothing is written, so getOrder
            // does not read the order again.
            return false
        }

        // check rest slug if exists
        if (!tableTag.restSlug.isNullOrEmpty() && (tableTag.restSlug != restaurant.slug)) {
            return false
        }

        // check if order type is processed according tag
        if (tableTag.isOrderTypeProcessed) {
            // Once the type has been applied, later getOrder calls stop here, so the tag takes
            // effect only once.
            return false
        }

        updateOrder(
            order.copy(
                orderType = orderType,
                tableTag = tableTag.copy(isOrderTypeProcessed = true)
            )
        )
        AppLogger.log("NVDA checkTableTag->setup orderType")
        return true
    }

    private suspend fun getMenu(id: Int, restId: Int): Menu? {
        // The user id is passed when available and null otherwise, so a failed user lookup does
        // not block the menu lookup.
        val user = userRepository.getUser().successDataOrNull()
        val result = menuRepository.getMenuById(id, restId, user?.id)
        // Any non-success result becomes null, which getOrder turns into a thrown error.
        return if (result is Result.Success) result.data else null
    }

    private suspend fun getRestaurant(id: Int): Restaurant? {
        val result = restaurantRepository.getRestaurant(id)
        return if (result is Result.Success) result.data else null
    }

    override suspend fun reorder(historyOrder: HistoryOrder): Result<Any> {
        return try {
            val userResult = userRepository.getUser()
            // Menus are loaded with fromServer = false, using the past order's address id as the
            // restaurant id.
            val menuResult = menuRepository.getMenusByRestaurantId(
                id = historyOrder.address.id,
                userId = userResult.successDataOrNull()?.id,
                fromServer = false,
            )
            // A user error is returned before a menu error, even though the menu was fetched
            // first.
            if (userResult is Result.Error) {
                return userResult
            }
            if (menuResult is Result.Error) {
                return menuResult
            }
            val user = (userResult as Result.Success).data
            val menus = (menuResult as Result.Success).data
                ?: error("Menu not found")
            val menu = menus.firstOrNull { it.id == historyOrder.menuId }

            // the menu must exist and have categories
            val products = menu?.categories?.flatMap { category -> category.products }
                ?: error("Menu not found")

            // The history item's id becomes both the order item id and its productId.
            val orderItems = historyOrder.items.map { item ->
                OrderItem(
                    id = item.id,
                    quantity = item.quantity,
                    comment = item.comment,
                    extrasChoice = item.extrasChoice,
                    menuId = historyOrder.menuId,
                    restaurantId = historyOrder.address.id,
                    productId = item.id,
                    productCover = item.image,
                    productPrice = item.price,
                    productTitle = item.title,
                )
            }

            // Replaces the current order with the rebuilt items for this user.
            startNewOrder(orderItems, user)

            // If getOrder returns null here, the type and table size are skipped but Success is
            // still returned.
            val order = getOrder()
            order?.copy(
                orderType = historyOrder.orderType,
                tableSize = if (historyOrder.orderType == DINE_IN)
                    historyOrder.tableSize
                else null
            )?.let { updateOrder(it) }

            Result.Success(Any())
        } catch (ex: Exception) {
            Result.Error.GenericError(ex)
        }
    }
}
