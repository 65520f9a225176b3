/*
 * Builds one GetProductsByIdQuery.NestedSet4 from a response reader positioned on its object,
 * leaving all field parsing to NestedSet4.invoke.
 */
package com.zenvara.client.data.repository.menu

import com.apollographql.apollo.api.internal.ResponseReader

internal object Modifier4NestedSetItemReader : Function1<ResponseReader, GetProductsByIdQuery.NestedSet4> {
  override operator fun invoke(reader: ResponseReader): GetProductsByIdQuery.NestedSet4 = GetProductsByIdQuery.NestedSet4.invoke(reader)
}
