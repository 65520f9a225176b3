/*
 * Reads one list element as an object and passes its fields to NestedSet2Reader to build a
 * NestedSet2.
 */
package com.zenvara.client.data.repository.menu

import com.apollographql.apollo.api.internal.ResponseReader

object NestedSet2ListReader : (ResponseReader.ListItemReader) -> GetProductsByIdQuery.NestedSet2 {
  override fun invoke(reader: ResponseReader.ListItemReader) = reader.readObject(NestedSet2Reader)
}
