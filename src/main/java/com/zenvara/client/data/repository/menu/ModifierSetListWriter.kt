/*
 * Writes a list of ModifierSet items by giving each item's marshaller to the list item writer, in
 * list order.
 */
package com.zenvara.client.data.repository.menu

import com.apollographql.apollo.api.internal.ResponseWriter

object ModifierSetListWriter : (List<GetProductsByIdQuery.ModifierSet>?, ResponseWriter.ListItemWriter) -> Unit {
  override fun invoke(items: List<GetProductsByIdQuery.ModifierSet>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes nothing; a non-null list writes one object per item.
    items?.forEach { listItemWriter.writeObject(it.marshaller()) }
  }
}
