/*
 * Reads one element of a NestedSet5 list: the list item reader opens the element as an object, and
 * Modifier5NestedSetItemReader parses its fields.
 */
package com.zenvara.client.data.repository.menu

import com.apollographql.apollo.api.internal.ResponseReader

internal object Modifier5NestedSetsReader : Function1<ResponseReader.ListItemReader, GetProductsByIdQuery.NestedSet5> {
  override operator fun invoke(reader: ResponseReader.ListItemReader): GetProductsByIdQuery.NestedSet5 = reader.readObject(Modifier5NestedSetItemReader)
}
