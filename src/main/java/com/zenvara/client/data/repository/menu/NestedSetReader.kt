/*
 * Wraps GetProductsByIdQuery.NestedSet.invoke as a function object that reads one NestedSet from a
 * response.
 */
package com.zenvara.client.data.repository.menu

import com.apollographql.apollo.api.internal.ResponseReader

object NestedSetReader : (ResponseReader) -> GetProductsByIdQuery.NestedSet {
  override fun invoke(reader: ResponseReader): GetProductsByIdQuery.NestedSet = GetProductsByIdQuery.NestedSet.invoke(reader)
}
