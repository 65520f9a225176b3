/*
 * Writes each Modifier1 in a nullable list as one object entry, using that item's own marshaller
 * and keeping list order.
 */
package com.zenvara.client.data.repository.menu

import com.apollographql.apollo.api.internal.ResponseWriter

internal object NestedSetModifiersWriter : Function2<List<GetProductsByIdQuery.Modifier1>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(list: List<GetProductsByIdQuery.Modifier1>?, listItemWriter: ResponseWriter.ListItemWriter): Unit {
    // A null list writes no entries at all.
    list?.forEach { listItemWriter.writeObject(it.marshaller()) }
  }
}
