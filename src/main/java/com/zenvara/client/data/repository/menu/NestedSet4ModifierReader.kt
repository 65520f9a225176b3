/*
 * Builds one Modifier5 from a ResponseReader by handing it to Modifier5.invoke;
 * NestedSet4ModifiersReader calls it for each list item.
 */
package com.zenvara.client.data.repository.menu

import com.apollographql.apollo.api.internal.ResponseReader

internal object NestedSet4ModifierReader : Function1<ResponseReader, GetProductsByIdQuery.Modifier5> {
    override fun invoke(reader: ResponseReader): GetProductsByIdQuery.Modifier5 = GetProductsByIdQuery.Modifier5.invoke(reader)
}
