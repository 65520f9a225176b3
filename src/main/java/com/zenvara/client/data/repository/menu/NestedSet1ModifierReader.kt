/*
 * Builds one Modifier2 from a ResponseReader by handing it to Modifier2.invoke;
 * NestedSet1ModifiersReader calls it for each list item.
 */
package com.zenvara.client.data.repository.menu

import com.apollographql.apollo.api.internal.ResponseReader

internal object NestedSet1ModifierReader : Function1<ResponseReader, GetProductsByIdQuery.Modifier2> {
    override fun invoke(reader: ResponseReader): GetProductsByIdQuery.Modifier2 = GetProductsByIdQuery.Modifier2.invoke(reader)
}
