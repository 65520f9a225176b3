/*
 * Wraps GetProductsByIdQuery.Mark.invoke as a function object that reads one Mark from a response.
 */
package com.zenvara.client.data.repository.menu

import com.apollographql.apollo.api.internal.ResponseReader

object MarkReader : (ResponseReader) -> GetProductsByIdQuery.Mark {
  override fun invoke(reader: ResponseReader): GetProductsByIdQuery.Mark = GetProductsByIdQuery.Mark.invoke(reader)
}
