/*
 * Builds one GetProductsByIdQuery.NestedSet3 from a response reader positioned on its object,
 * leaving all field parsing to NestedSet3.invoke.
 */
package com.zenvara.client.data.repository.menu

import com.apollographql.apollo.api.internal.ResponseReader

internal object Modifier3NestedSetItemReader : Function1<ResponseReader, GetProductsByIdQuery.NestedSet3> {
  override operator fun invoke(reader: ResponseReader): GetProductsByIdQuery.NestedSet3 = GetProductsByIdQuery.NestedSet3.invoke(reader)
}
