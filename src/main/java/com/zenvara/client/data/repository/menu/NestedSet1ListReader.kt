/*
 * Reads one list element as an object and hands its fields to NestedSet1Reader to build a
 * NestedSet1.
 */
package com.zenvara.client.data.repository.menu

import com.apollographql.apollo.api.internal.ResponseReader

object NestedSet1ListReader : (ResponseReader.ListItemReader) -> GetProductsByIdQuery.NestedSet1 {
  override fun invoke(reader: ResponseReader.ListItemReader) = reader.readObject(NestedSet1Reader)
}
