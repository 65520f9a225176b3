package com.zenvara.client.features.wallet.list.models

import com.zenvara.client.core.models.FeedItem

/**
 * A section title in the wallet list, e.g. the payment methods or the meal program heading.
 */
data class TitleDividerUI(val title: String) : FeedItem {
    override fun id(): Long = title.hashCode().toLong()
}
