/*
 * Dietary category holding its selectable items; its Int id serves as the Long feed-item id.
 */
package com.zenvara.client.core.models.dietary

import com.zenvara.client.core.models.FeedItem

/**
 * @suppress
 */
data class DpCategory(
    val id: Int,
    val title: String,
    val onboardingTitle: String,
    val description: String,
    val items: List<DpItem>,
) : FeedItem {
    override fun id() = id.toLong()
}
