package com.zenvara.client.clean.data.repository.order

import com.zenvara.client.core.models.Converter
import com.zenvara.client.core.models.menu.Menu
import com.zenvara.client.core.models.menu.Product
import com.zenvara.client.core.models.network.checkout.request.OrderType
import com.zenvara.client.core.models.order.Order
import com.zenvara.client.core.models.order.OrderItem
import com.zenvara.client.core.models.order.TipOptionItem
import com.zenvara.client.core.models.payment.PaymentMethod
import com.zenvara.client.core.models.payment.PaymentMethodUI
import com.zenvara.client.core.models.restaurant.Restaurant
import com.zenvara.client.features.wallet.PreferredPaymentMethodStorage
import com.zenvara.client.features.wallet.list.converters.PaymentMethodConverter

/**
 * Converts the [List<OrderItem>] to a [Order] instance.
 * @param orderData the [OrderDataProvider] instance to be stored into the [Order]
 * @param paymentStorage the model to retrieve stored [PaymentMethod]
 * @param restaurant the current restaurant to compare with order fields
 * @param menu the active menu for the current restaurant to find product id's
 * @param paymentMethodConverter converts the [PaymentMethod] to a [PaymentMethodUI]
 * */
class OrderModelConverter(
    private val orderData: OrderDataProvider,
    private val paymentStorage: PreferredPaymentMethodStorage,
    private val restaurant: Restaurant,
    private val menu: Menu,
    private val paymentMethodConverter: PaymentMethodConverter
) : Converter<List<OrderItem>, Order?> {

    /**
     * Searches every product of every category on each call. Returns null when the product is no
     * longer in this menu.
     */
    private fun findProduct(productId: Int): Product? {
        // Flatten all categories of the current menu
        return menu.categories
            .map { it.products }
            .flatten()
            // Find the corresponding product
            .find { product -> product.id == productId }
    }

    /**
     * Gets the available [OrderType] for the order. If the restaurant doesn't support the stored
     * order type, the opposite one is used
     * */
    private fun getOrderType(): OrderType {
        val storedValue = orderData.orderType
        // The opposite type is returned without checking whether the restaurant supports it.
        return if (!restaurant.hasOrderType(storedValue)) storedValue.opposite()
        else storedValue
    }

    /**
     * Validates the input value in the [List<OrderItem>]
     * @param input the model order to validate.
     * @throws InvalidOrderException if the order model is invalid
     * */
    private fun validateInput(input: List<OrderItem>, restaurantId: Int, menuId: Int) {
        // Unreachable from convertInput, which calls first() before this and so fails earlier on
        // an empty list.
        if (input.isEmpty()) return
        // Every item is compared with the first item's ids, and the first mismatch throws.
        input.forEach {
            // Validate restaurant id
            if (it.restaurantId != restaurantId) throw InvalidOrderException(
                "Order contains items with different restaurant IDs: " +
                        "$restaurantId and ${it.restaurantId}"
            )
            // Validate menu id
            if (it.menuId != menuId) throw InvalidOrderException(
                "Order contains items with different menu IDs: " +
                        "$menuId and ${it.menuId}"
            )
        }
    }

    /**
     * Input must be non-empty, because first() throws NoSuchElementException on an empty list.
     * Returns null when no item's product exists in the current menu.
     */
    override fun convertInput(input: List<OrderItem>): Order? {
        // Define the restaurant and menu for current order fetched from the first item
        val restaurantId = input.first().restaurantId
        val menuId = input.first().menuId
        // Throw exceptions if order model is invalid
        validateInput(input, restaurantId, menuId)
        // Map the products to order items
        val orderItems: MutableList<OrderItem> = mutableListOf()
        // Items whose product is missing from the menu are dropped without error. Title, photo and
        // price come from the current menu product, not from the stored item.
        input.forEach { orderItem ->
            findProduct(orderItem.productId)?.let { product ->
                orderItems += OrderItem(
                    id = orderItem.id,
                    quantity = orderItem.quantity,
                    comment = orderItem.comment,
                    extrasChoice = orderItem.extrasChoice,
                    menuId = menuId,
                    restaurantId = restaurantId,
                    productId = product.id,
                    productTitle = product.title,
                    productCover = product.cover,
                    productPrice = product.price,
                )
            }
        }

        // If tip data is not completed, return a null object
        val tipOption = run {
            // Any one missing field yields no tip at all. The fields are read from storage again
            // when the TipOptionItem is built.
            if (
                orderData.tipAmountPercent == null ||
                orderData.tipCurrencyEquivalent == null ||
                orderData.isCustomTip == null ||
                orderData.isSmallOrderTip == null ||
                orderData.isTipSetByUser == null
            ) return@run null
            // Process tip option
            TipOptionItem(
                tipAmountPercent = orderData.tipAmountPercent!!,
                tipCurrencyEquivalent = orderData.tipCurrencyEquivalent!!,
                isCustomTip = orderData.isCustomTip!!,
                isSmallOrderTip = orderData.isSmallOrderTip!!,
                isSetByUser = orderData.isTipSetByUser!!
            )
        }

        // Checked after the tip is built, so an order whose items all left the menu yields null
        // regardless of tip data.
        if (orderItems.isEmpty()) return null
        val orderType: OrderType = getOrderType()
        val note = orderData.note
        val noteDraft = orderData.noteDraft
        val tableSize = orderData.tableSize

        // Get preferred payment method from the payment method storage, Google Pay otherwise
        val preferredPaymentMethodModel = paymentStorage.get()
            ?: PaymentMethod(
                id = PaymentMethod.GOOGLE_PAY_ID,
                type = PaymentMethod.TYPE.GOOGLE_PAY
            )
        val paymentMethod: PaymentMethodUI =
            paymentMethodConverter.convertInput(preferredPaymentMethodModel)
        val orderHash = orderData.orderHash
        val tableTag = orderData.tableTag

        val utensilsQuantity = orderData.utensilsQuantity

        // restaurantId and menuId come from the items, not from the ids stored in orderData.
        return Order(
            restaurantId = restaurantId,
            menuId = menuId,
            orderItems = orderItems,
            orderType = orderType,
            note = note,
            noteDraft = noteDraft,
            selectedTipOption = tipOption,
            tableSize = tableSize,
            paymentMethod = paymentMethod,
            orderHash = orderHash,
            tableTag = tableTag,
            utensilsQuantity = utensilsQuantity
        )
    }
}
