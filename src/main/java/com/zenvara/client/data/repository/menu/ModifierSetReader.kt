/*
 * Wraps GetProductsByIdQuery.ModifierSet.invoke as a function object that reads one ModifierSet
 * from a response.
 */
package com.zenvara.client.data.repository.menu

import com.apollographql.apollo.api.internal.ResponseReader

object ModifierSetReader : (ResponseReader) -> GetProductsByIdQuery.ModifierSet {
  override fun invoke(reader: ResponseReader): GetProductsByIdQuery.ModifierSet = GetProductsByIdQuery.ModifierSet.invoke(reader)
}
