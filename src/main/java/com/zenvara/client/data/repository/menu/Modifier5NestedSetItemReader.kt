/*
 * Builds one GetProductsByIdQuery.NestedSet5 from a response reader positioned on its object,
 * leaving all field parsing to NestedSet5.invoke.
 */
package com.zenvara.client.data.repository.menu

import com.apollographql.apollo.api.internal.ResponseReader

internal object Modifier5NestedSetItemReader : Function1<ResponseReader, GetProductsByIdQuery.NestedSet5> {
  override operator fun invoke(reader: ResponseReader): GetProductsByIdQuery.NestedSet5 = GetProductsByIdQuery.NestedSet5.invoke(reader)
}
