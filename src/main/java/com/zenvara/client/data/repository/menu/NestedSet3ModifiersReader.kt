/*
 * Reads one Modifier4 per list item by opening the item as an object and passing its reader to
 * NestedSet3ModifierReader.
 */
package com.zenvara.client.data.repository.menu

import com.apollographql.apollo.api.internal.ResponseReader

internal object NestedSet3ModifiersReader : Function1<ResponseReader.ListItemReader, GetProductsByIdQuery.Modifier4> {
    override fun invoke(reader: ResponseReader.ListItemReader): GetProductsByIdQuery.Modifier4 = reader.readObject(NestedSet3ModifierReader)
}
