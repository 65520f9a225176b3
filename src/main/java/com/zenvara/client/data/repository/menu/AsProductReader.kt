/*
 * Wraps GetProductsByIdQuery.AsProduct.invoke in a function object, so it can be passed wherever a
 * reader lambda is expected.
 */
package com.zenvara.client.data.repository.menu

import com.apollographql.apollo.api.internal.ResponseReader

object AsProductReader : (ResponseReader) -> GetProductsByIdQuery.AsProduct {
  override fun invoke(reader: ResponseReader): GetProductsByIdQuery.AsProduct = GetProductsByIdQuery.AsProduct.invoke(reader)
}
