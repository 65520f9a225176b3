/*
 * Reads one list element as an object and passes its fields to ModifierSetReader to build a
 * ModifierSet.
 */
package com.zenvara.client.data.repository.menu

import com.apollographql.apollo.api.internal.ResponseReader

object ModifierSetListReader : (ResponseReader.ListItemReader) -> GetProductsByIdQuery.ModifierSet {
  override fun invoke(reader: ResponseReader.ListItemReader) = reader.readObject(ModifierSetReader)
}
