/*
 * Writes a list of Mark items by giving each item's own marshaller to the list item writer, in
 * list order.
 */
package com.zenvara.client.data.repository.menu

import com.apollographql.apollo.api.internal.ResponseWriter

object MarkListWriter : (List<GetProductsByIdQuery.Mark>?, ResponseWriter.ListItemWriter) -> Unit {
  override fun invoke(items: List<GetProductsByIdQuery.Mark>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes no items and does not throw.
    items?.forEach { listItemWriter.writeObject(it.marshaller()) }
  }
}
