/*
 * Builds one Modifier4 from a ResponseReader by handing it to Modifier4.invoke;
 * NestedSet3ModifiersReader calls it for each list item.
 */
package com.zenvara.client.data.repository.menu

import com.apollographql.apollo.api.internal.ResponseReader

internal object NestedSet3ModifierReader : Function1<ResponseReader, GetProductsByIdQuery.Modifier4> {
    override fun invoke(reader: ResponseReader): GetProductsByIdQuery.Modifier4 = GetProductsByIdQuery.Modifier4.invoke(reader)
}
