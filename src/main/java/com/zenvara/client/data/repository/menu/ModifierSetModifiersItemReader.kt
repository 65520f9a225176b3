/*
 * Builds one GetProductsByIdQuery.Modifier from a response reader positioned on its object,
 * leaving all field parsing to Modifier.invoke.
 */
package com.zenvara.client.data.repository.menu

import com.apollographql.apollo.api.internal.ResponseReader

internal object ModifierSetModifiersItemReader : Function1<ResponseReader, GetProductsByIdQuery.Modifier> {
  override operator fun invoke(reader: ResponseReader): GetProductsByIdQuery.Modifier = GetProductsByIdQuery.Modifier.invoke(reader)
}
