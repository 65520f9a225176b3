/*
 * Serializes a list of GetProductsByIdQuery.Modifier values by writing each element's own
 * marshaller output as one object into the list item writer, in order.
 */
package com.zenvara.client.data.repository.menu

import com.apollographql.apollo.api.internal.ResponseWriter

internal object ModifierSetMarshallerItems : Function2<List<GetProductsByIdQuery.Modifier>?, ResponseWriter.ListItemWriter, Unit> {
  override operator fun invoke(list: List<GetProductsByIdQuery.Modifier>?, listItemWriter: ResponseWriter.ListItemWriter): Unit {
    // A null list writes no items.
    list?.forEach{ value ->
      listItemWriter.writeObject(value.marshaller())}
  }
}
