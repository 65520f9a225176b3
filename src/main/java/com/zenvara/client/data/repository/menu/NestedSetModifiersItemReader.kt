/*
 * Builds one GetProductsByIdQuery.Modifier1 from a response reader positioned on its object,
 * leaving all field parsing to Modifier1.invoke.
 */
package com.zenvara.client.data.repository.menu

import com.apollographql.apollo.api.internal.ResponseReader

internal object NestedSetModifiersItemReader : Function1<ResponseReader, GetProductsByIdQuery.Modifier1> {
  override operator fun invoke(reader: ResponseReader): GetProductsByIdQuery.Modifier1 = GetProductsByIdQuery.Modifier1.invoke(reader)
}
