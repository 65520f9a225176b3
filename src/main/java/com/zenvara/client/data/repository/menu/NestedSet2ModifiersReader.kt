/*
 * Reads one Modifier3 per list item by opening the item as an object and passing its reader to
 * NestedSet2ModifierReader.
 */
package com.zenvara.client.data.repository.menu

import com.apollographql.apollo.api.internal.ResponseReader

internal object NestedSet2ModifiersReader : Function1<ResponseReader.ListItemReader, GetProductsByIdQuery.Modifier3> {
    override fun invoke(reader: ResponseReader.ListItemReader): GetProductsByIdQuery.Modifier3 = reader.readObject(NestedSet2ModifierReader)
}
