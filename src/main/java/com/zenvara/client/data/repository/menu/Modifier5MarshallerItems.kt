/*
 * Serializes a list of NestedSet5 values by writing each element's own marshaller output as one
 * object into the Apollo list item writer, in list order.
 */
package com.zenvara.client.data.repository.menu

import com.apollographql.apollo.api.internal.ResponseWriter

internal object Modifier5MarshallerItems : Function2<List<GetProductsByIdQuery.NestedSet5>?, ResponseWriter.ListItemWriter, Unit> {
  override operator fun invoke(list: List<GetProductsByIdQuery.NestedSet5>?, listItemWriter: ResponseWriter.ListItemWriter): Unit {
    // A null list writes no items.
    list?.forEach{ value ->
      listItemWriter.writeObject(value.marshaller())}
  }
}
