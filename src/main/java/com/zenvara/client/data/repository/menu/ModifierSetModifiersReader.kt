/*
 * Reads one element of a Modifier list: the list item reader opens the element as an object, and
 * ModifierSetModifiersItemReader parses its fields.
 */
package com.zenvara.client.data.repository.menu

import com.apollographql.apollo.api.internal.ResponseReader

internal object ModifierSetModifiersReader : Function1<ResponseReader.ListItemReader, GetProductsByIdQuery.Modifier> {
  override operator fun invoke(reader: ResponseReader.ListItemReader): GetProductsByIdQuery.Modifier = reader.readObject(ModifierSetModifiersItemReader)
}
