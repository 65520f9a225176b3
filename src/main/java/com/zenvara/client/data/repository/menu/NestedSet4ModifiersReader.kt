/*
 * Reads one Modifier5 per list item by opening the item as an object and passing its reader to
 * NestedSet4ModifierReader.
 */
package com.zenvara.client.data.repository.menu

import com.apollographql.apollo.api.internal.ResponseReader

internal object NestedSet4ModifiersReader : Function1<ResponseReader.ListItemReader, GetProductsByIdQuery.Modifier5> {
    override fun invoke(reader: ResponseReader.ListItemReader): GetProductsByIdQuery.Modifier5 = reader.readObject(NestedSet4ModifierReader)
}
