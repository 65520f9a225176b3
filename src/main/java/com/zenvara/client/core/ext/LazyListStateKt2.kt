/*
 * Returns the indices of list items that lie fully inside the viewport, dropping a partly clipped
 * last or first visible item.
 */
package com.zenvara.client.core.ext

import androidx.compose.foundation.lazy.LazyListState

inline val LazyListState.visibleItemIndices: List<Int>
  get() {
    val visibleItemsInfo = layoutInfo.visibleItemsInfo
    return if (visibleItemsInfo.isEmpty()) emptyList()
    else {
      val fullyVisibleItemsInfo = visibleItemsInfo.toMutableList()
      val lastItem = fullyVisibleItemsInfo.last()
      // The viewport height is the sum of the end and start offsets. With a height of 1000, a last
      // item at offset 900 with size 200 ends at 1100 and is dropped.
      val viewportHeight = layoutInfo.viewportEndOffset + layoutInfo.viewportStartOffset
      if (lastItem.offset + lastItem.size > viewportHeight) fullyVisibleItemsInfo.removeLast()
      val firstItemIfLeft = fullyVisibleItemsInfo.firstOrNull()
      if (firstItemIfLeft != null && firstItemIfLeft.offset < layoutInfo.viewportStartOffset) fullyVisibleItemsInfo.removeFirst()
      fullyVisibleItemsInfo.map { it.index }
    }
  }
