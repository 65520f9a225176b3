/*
 * Wraps GetProductsByIdQuery.NestedSet2.invoke as a function object that reads one NestedSet2 from
 * a response.
 */
package com.zenvara.client.data.repository.menu

import com.apollographql.apollo.api.internal.ResponseReader

object NestedSet2Reader : (ResponseReader) -> GetProductsByIdQuery.NestedSet2 {
  override fun invoke(reader: ResponseReader): GetProductsByIdQuery.NestedSet2 = GetProductsByIdQuery.NestedSet2.invoke(reader)
}
