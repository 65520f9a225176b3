/*
 * Maps a history order response into a HistoryOrder, and throws when the order has no address.
 * convertInput reads input.data and hands items to OrderItemConverter, taxes to TaxInfoConverter
 * and discounts to DiscountsConverter. Each helper creates a new converter on every call, so
 * nothing is shared between conversions. Tip and credits fall back to zero when absent.
 */
package com.zenvara.client.clean.data.repository.graphql.history.converter

import com.zenvara.client.core.models.network.history.ItemDto
import com.zenvara.client.clean.data.graphql.network.schema.history.response.OrderResponse
import com.zenvara.client.clean.data.network.schema.checkout.response.DiscountDto
import com.zenvara.client.clean.data.network.schema.checkout.response.TaxInfoDto
import com.zenvara.client.clean.data.network.schema.history.response.toAddress
import com.zenvara.client.clean.data.network.schema.history.response.toAddressStatus
import com.zenvara.client.clean.data.network.schema.history.response.toFeedback
import com.zenvara.client.clean.data.network.schema.history.response.toOrderStatus
import com.zenvara.client.clean.data.network.schema.history.response.toPaymentInfo
import com.zenvara.client.core.models.Converter
import com.zenvara.client.clean.data.repository.common_converters.DiscountsConverter
import com.zenvara.client.clean.data.repository.common_converters.TaxInfoConverter
import com.zenvara.client.clean.entity.checkout.Discount
import com.zenvara.client.clean.entity.graphql.history.HistoryOrder
import com.zenvara.client.clean.entity.graphql.history.HistoryOrderItem
import com.zenvara.client.clean.entity.restaurant.TaxInfo

class HistoryOrderConverter : Converter<OrderResponse, HistoryOrder> {
    /**
     * A null list and an empty list both give null, so an order with no discounts has null
     * discounts. Items and taxes instead give an empty list.
     */
    private fun convertDiscounts(discountsList: List<DiscountDto>?): List<Discount>? {
        if (discountsList.isNullOrEmpty()) return null
        val converter = DiscountsConverter()
        return discountsList.map { converter.convertInput(it) }
    }

    /**
     * A null list gives an empty list. Otherwise items are converted one by one and keep their
     * response order.
     */
    private fun convertItems(itemsList: List<ItemDto>?): List<HistoryOrderItem> {
        val converter = OrderItemConverter()
        val list = mutableListOf<HistoryOrderItem>()
        itemsList?.forEach {
            list.add(converter.convertInput(it))
        }
        return list
    }

    /**
     * Same pattern as convertItems: a null tax list becomes an empty list, never null.
     */
    private fun convertTaxes(taxList: List<TaxInfoDto>?): List<TaxInfo> {
        val converter = TaxInfoConverter()
        val list = mutableListOf<TaxInfo>()
        taxList?.forEach {
            list.add(converter.convertInput(it))
        }
        return list
    }

    /**
     * The address is checked before anything is built because it feeds three fields: address,
     * addressStatus and isPaused.
     */
    override fun convertInput(input: OrderResponse): HistoryOrder {
        val order = input.data
        // A missing address fails the whole conversion with IllegalStateException rather than
        // producing a partial order.
        val address = order.address ?: throw IllegalStateException("Address is missing")

        // Only tip and credits get defaults here. For example, a null tip and credits of 150 give
        // tip 0 and credits 150. Subtotal and total are copied unchanged.
        return HistoryOrder(
            id = order.id,
            uid = order.uid,
            status = order.status.toOrderStatus(),
            orderType = order.orderType.toOrderType(),
            tableSize = order.tableSize,
            address = address.toAddress(),
            addressStatus = address.status.toAddressStatus(),
            addressAvailTime = order.addressAvailTime,
            comments = order.comments,
            feedback = order.feedback?.toFeedback(),
            menuId = order.menuId,
            menuAvailTime = order.menuAvailTime,
            closedTime = order.closedTime,
            paymentInfo = toPaymentInfo(order.payment),
            items = convertItems(order.items),
            subtotal = order.subtotal,
            tip = order.tip ?: 0,
            tax = convertTaxes(order.tax),
            credits = order.credits ?: 0,
            discounts = convertDiscounts(order.discounts),
            total = order.total,
            serviceNotes = order.serviceNotes,
            isPaused = address.isPaused
        )
    }
}
