/*
 * Pairs a list of history entries with a separately supplied integer total.
 */
package com.zenvara.client.core.models.history

data class HistoryPage(
    val items: List<HistoryItem>, val total: Int
)
