/*
 * Wraps GetProductsByIdQuery.NestedSet1.invoke as a function object that reads one NestedSet1 from
 * a response.
 */
package com.zenvara.client.data.repository.menu

import com.apollographql.apollo.api.internal.ResponseReader

object NestedSet1Reader : (ResponseReader) -> GetProductsByIdQuery.NestedSet1 {
  override fun invoke(reader: ResponseReader): GetProductsByIdQuery.NestedSet1 = GetProductsByIdQuery.NestedSet1.invoke(reader)
}
