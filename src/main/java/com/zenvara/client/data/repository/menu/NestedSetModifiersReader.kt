/*
 * Reads one element of a Modifier1 list: the list item reader opens the element as an object, and
 * NestedSetModifiersItemReader parses its fields.
 */
package com.zenvara.client.data.repository.menu

import com.apollographql.apollo.api.internal.ResponseReader

internal object NestedSetModifiersReader : Function1<ResponseReader.ListItemReader, GetProductsByIdQuery.Modifier1> {
  override operator fun invoke(reader: ResponseReader.ListItemReader): GetProductsByIdQuery.Modifier1 = reader.readObject(NestedSetModifiersItemReader)
}
