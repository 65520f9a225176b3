/*
 * Reads one list element as an object and hands its fields to NestedSetReader to build a
 * NestedSet.
 */
package com.zenvara.client.data.repository.menu

import com.apollographql.apollo.api.internal.ResponseReader

object NestedSetListReader : (ResponseReader.ListItemReader) -> GetProductsByIdQuery.NestedSet {
  override fun invoke(reader: ResponseReader.ListItemReader) = reader.readObject(NestedSetReader)
}
