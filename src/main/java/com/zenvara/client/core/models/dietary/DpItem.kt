/*
 * One selectable dietary item with an optional image, used as a feed item keyed by its id widened
 * to Long.
 */
package com.zenvara.client.core.models.dietary

import com.zenvara.client.core.models.FeedItem

/**
 * @suppress
 */
data class DpItem(
    val id: Int,
    val title: String,
    val image: String?,
    val isSelected: Boolean,
) : FeedItem {
    override fun id() = id.toLong()
}
