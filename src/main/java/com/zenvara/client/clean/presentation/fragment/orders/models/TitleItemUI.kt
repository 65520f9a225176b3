package com.zenvara.client.clean.presentation.fragment.orders.models

import com.zenvara.client.core.models.FeedItem

/**
 * A section title in the orders list (upcoming, past orders).
 */
data class TitleItemUI(val text: String) : FeedItem {
    override fun id(): Long = text.hashCode().toLong()
}
