/*
 * Reads one list element as an object and hands its fields to MarkReader to build a Mark.
 */
package com.zenvara.client.data.repository.menu

import com.apollographql.apollo.api.internal.ResponseReader

object MarkListReader : (ResponseReader.ListItemReader) -> GetProductsByIdQuery.Mark {
  override fun invoke(reader: ResponseReader.ListItemReader) = reader.readObject(MarkReader)
}
