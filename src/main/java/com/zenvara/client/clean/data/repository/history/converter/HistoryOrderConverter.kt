/*
 * Builds the detailed HistoryOrder model from an order network response, copying most fields
 * straight from its data object. Nested discounts, items and taxes go through their own
 * converters, and the payment method passes through two converters in a row. Missing tip and
 * credits become zero. Conversion throws when the order has no address, because the address, its
 * status and its pause flag all come from it.
 */
package com.zenvara.client.clean.data.repository.history.converter

import com.zenvara.client.clean.data.repository.common_converters.DiscountsConverter
import com.zenvara.client.clean.data.repository.common_converters.TaxInfoConverter
import com.zenvara.client.core.models.Converter
import com.zenvara.client.core.models.checkout.Discount
import com.zenvara.client.core.models.history.HistoryOrder
import com.zenvara.client.core.models.history.HistoryOrderItem
import com.zenvara.client.core.models.network.checkout.response.DiscountDto
import com.zenvara.client.core.models.network.checkout.response.TaxInfoDto
import com.zenvara.client.core.models.network.history.ItemDto
import com.zenvara.client.core.models.network.history.OrderResponse
import com.zenvara.client.core.models.network.history.toAddress
import com.zenvara.client.core.models.network.history.toAddressStatus
import com.zenvara.client.core.models.network.history.toFeedback
import com.zenvara.client.core.models.network.history.toOrderStatus
import com.zenvara.client.core.models.network.rewards.toRewardInfo
import com.zenvara.client.core.models.restaurant.TaxInfo
import com.zenvara.client.features.wallet.list.converters.PaymentMethodConverter
import com.zenvara.client.features.wallet.list.converters.PaymentMethodResponseConverter

class HistoryOrderConverter(
    private val paymentMethodConverter: PaymentMethodConverter,
    private val paymentMethodResponseConverter: PaymentMethodResponseConverter,
) : Converter<OrderResponse, HistoryOrder> {
    /**
     * A null or an empty discount list both become null, while items and taxes below become empty
     * lists instead.
     */
    private fun convertDiscounts(discountsList: List<DiscountDto>?): List<Discount>? {
        if (discountsList.isNullOrEmpty()) return null

        val converter = DiscountsConverter()
        return discountsList.map { converter.convertInput(it) }
    }

    private fun convertItems(itemsList: List<ItemDto>?): List<HistoryOrderItem> {
        val converter = OrderItemConverter()
        return itemsList?.map { converter.convertInput(it) } ?: mutableListOf()
    }

    private fun convertTaxes(taxList: List<TaxInfoDto>?): List<TaxInfo> {
        val converter = TaxInfoConverter()
        return taxList?.map { converter.convertInput(it) } ?: mutableListOf()
    }

    override fun convertInput(input: OrderResponse): HistoryOrder = with(input.data) {
        // Fails with IllegalStateException("Address is missing") when the response has no address,
        // before any field is built.
        val address = checkNotNull(this.address) { "Address is missing" }

        HistoryOrder(
            id = id,
            uid = uid,
            status = status.toOrderStatus(),
            orderType = orderType.toOrderType(),
            tableSize = tableSize?.toInt()?.takeIf { it != 0 },
            address = address.toAddress(),
            addressStatus = address.status.toAddressStatus(),
            addressAvailTime = addressAvailTime,
            comments = comments,
            feedback = feedback?.toFeedback(),
            menuId = menuId,
            menuAvailTime = menuAvailTime,
            closedTime = closedTime,
            paymentMethod = paymentMethodConverter.convertInput(paymentMethodResponseConverter.convertInput(this.paymentMethod)),
            items = convertItems(this.items),
            subtotal = subtotal,
            tip = tip ?: TIPS_DEFAULT_VALUE,
            tax = convertTaxes(tax),
            credits = credits ?: DEFAULT_CREDITS_AMOUNT,
            discounts = convertDiscounts(discounts),
            total = total,
            serviceNotes = serviceNotes,
            isPaused = address.isPaused,
            rewardInfo = rewardProgram.toRewardInfo(),
        )
    }

    /**
     * Zero defaults used when the response leaves out tip or credits.
     */
    private companion object {
        const val TIPS_DEFAULT_VALUE = 0
        const val DEFAULT_CREDITS_AMOUNT = 0
    }
}
