package com.zenvara.client.clean.presentation.fragment.orders

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.paging3.PagingDataEpoxyController
import com.zenvara.client.clean.presentation.fragment.orders.models.HistoryItemUI
import com.zenvara.client.clean.presentation.fragment.orders.models.TitleItemUI
import com.zenvara.client.clean.presentation.fragment.orders.renderers.EmptyRenderer_
import com.zenvara.client.clean.presentation.fragment.orders.renderers.OrderRenderer
import com.zenvara.client.clean.presentation.fragment.orders.renderers.OrderRenderer_
import com.zenvara.client.clean.presentation.fragment.orders.renderers.OrderTitleRenderer_
import com.zenvara.client.core.models.FeedItem

class OrdersFeedController(
  private val listener: OrderRenderer.Listener,
) : PagingDataEpoxyController<FeedItem>() {

  /**
   * Not read during model builds; each null or unsupported item gets its own empty model.
   * Reading it before assignment throws UninitializedPropertyAccessException.
   */
  lateinit var empty: EmptyRenderer_

  override fun buildItemModel(
    currentPosition: Int,
    item: FeedItem?,
  ): EpoxyModel<*> {
    // Null items, such as paging placeholders, and any other FeedItem type all render as an
    // empty model keyed by position.
    return when (item) {
      is HistoryItemUI -> OrderRenderer_()
          .id(item.id())
          .item(item)
          .listener(listener)
      is TitleItemUI -> OrderTitleRenderer_()
          .id(item.id())
          .item(item)
      else -> EmptyRenderer_()
          .id("empty", currentPosition.toLong())
    }
  }
}
