/*
 * Pairs a list of feed items with an integer total as one immutable value.
 */
package com.zenvara.client.clean.presentation.fragment.orders.models

import com.zenvara.client.core.models.FeedItem

data class HistoryPageUI(
    val items: List<FeedItem>,
    val total: Int
)
