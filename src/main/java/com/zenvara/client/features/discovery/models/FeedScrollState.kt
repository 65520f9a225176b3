/*
 * Feed scroll position as the first visible item index and its offset, both defaulting to zero.
 */
package com.zenvara.client.features.discovery.models

data class FeedScrollState(
    val firstVisibleItemIndex: Int = 0,
    val firstVisibleItemScrollOffset: Int = 0
)
