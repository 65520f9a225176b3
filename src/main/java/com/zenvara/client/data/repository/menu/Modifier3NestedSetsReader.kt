/*
 * Reads one element of a NestedSet3 list: the list item reader opens the element as an object, and
 * Modifier3NestedSetItemReader parses its fields.
 */
package com.zenvara.client.data.repository.menu

import com.apollographql.apollo.api.internal.ResponseReader

internal object Modifier3NestedSetsReader : Function1<ResponseReader.ListItemReader, GetProductsByIdQuery.NestedSet3> {
  override operator fun invoke(reader: ResponseReader.ListItemReader): GetProductsByIdQuery.NestedSet3 = reader.readObject(Modifier3NestedSetItemReader)
}
