/*
 * Writes each Modifier3 in a nullable list as one object entry, using that item's own marshaller
 * and keeping list order.
 */
package com.zenvara.client.data.repository.menu

import com.apollographql.apollo.api.internal.ResponseWriter

internal object NestedSet2ListWriter : Function2<List<GetProductsByIdQuery.Modifier3>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(list: List<GetProductsByIdQuery.Modifier3>?, listItemWriter: ResponseWriter.ListItemWriter): Unit {
    // A null list writes no entries.
    list?.forEach { listItemWriter.writeObject(it.marshaller()) }
  }
}
