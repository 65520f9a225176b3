/*
 * Reads one element of a NestedSet4 list: the list item reader opens the element as an object, and
 * Modifier4NestedSetItemReader parses its fields.
 */
package com.zenvara.client.data.repository.menu

import com.apollographql.apollo.api.internal.ResponseReader

internal object Modifier4NestedSetsReader : Function1<ResponseReader.ListItemReader, GetProductsByIdQuery.NestedSet4> {
  override operator fun invoke(reader: ResponseReader.ListItemReader): GetProductsByIdQuery.NestedSet4 = reader.readObject(Modifier4NestedSetItemReader)
}
