/*
 * Reads one Modifier2 per list item by opening the item as an object and passing its reader to
 * NestedSet1ModifierReader.
 */
package com.zenvara.client.data.repository.menu

import com.apollographql.apollo.api.internal.ResponseReader

internal object NestedSet1ModifiersReader : Function1<ResponseReader.ListItemReader, GetProductsByIdQuery.Modifier2> {
    override fun invoke(reader: ResponseReader.ListItemReader): GetProductsByIdQuery.Modifier2 = reader.readObject(NestedSet1ModifierReader)
}
