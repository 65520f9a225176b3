/*
 * Writes a list of NestedSet1 items by giving each item's marshaller to the list item writer, in
 * list order.
 */
package com.zenvara.client.data.repository.menu

import com.apollographql.apollo.api.internal.ResponseWriter

object NestedSet1ListWriter : (List<GetProductsByIdQuery.NestedSet1>?, ResponseWriter.ListItemWriter) -> Unit {
  override fun invoke(items: List<GetProductsByIdQuery.NestedSet1>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes no items; an empty list writes none either.
    items?.forEach { listItemWriter.writeObject(it.marshaller()) }
  }
}
