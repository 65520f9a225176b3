/*
 * Converts a page of order-history summaries from the network response into a HistoryPage. Each
 * order is mapped in turn, and the response's total is carried through. Any order without an
 * address, or without a first address image, makes the whole page conversion throw.
 */
package com.zenvara.client.clean.data.repository.history.converter

import com.zenvara.client.core.models.Converter
import com.zenvara.client.core.models.history.HistoryItem
import com.zenvara.client.core.models.history.HistoryPage
import com.zenvara.client.core.models.network.history.HistoryItemDto
import com.zenvara.client.core.models.network.history.HistoryItemsResponse
import com.zenvara.client.core.models.network.history.toAddress
import com.zenvara.client.core.models.network.history.toOrderStatus

class HistoryPageConverter : Converter<HistoryItemsResponse, HistoryPage> {

    private fun convertOrder(item: HistoryItemDto): HistoryItem {
        item.apply {
            val address = checkNotNull(this.address) { "Address is missing" }
            // The image value is not used; this line only checks that one exists. A null image
            // list fails the check, while an empty list makes first() throw
            // NoSuchElementException.
            checkNotNull(address.images?.first()) { "Address image must be provided" }

            return HistoryItem(
                id = id,
                address = address.toAddress(),
                addressAvailTime = addressAvailTime,
                menuAvailTime = menuAvailTime,
                menuId = menuId,
                orderType = orderType.toOrderType(),
                total = total,
                createdTime = createdTime,
                status = status.toOrderStatus(),
                items = items
            )
        }
    }

    override fun convertInput(input: HistoryItemsResponse): HistoryPage {
        input.apply {
            // One failing order aborts the whole page, so no partial page is returned.
            return HistoryPage(items = orders.map { convertOrder(it) }, total = total)
        }
    }
}
