/*
 * Builds one Modifier3 from a ResponseReader by handing it to Modifier3.invoke;
 * NestedSet2ModifiersReader calls it for each list item.
 */
package com.zenvara.client.data.repository.menu

import com.apollographql.apollo.api.internal.ResponseReader

internal object NestedSet2ModifierReader : Function1<ResponseReader, GetProductsByIdQuery.Modifier3> {
    override fun invoke(reader: ResponseReader): GetProductsByIdQuery.Modifier3 = GetProductsByIdQuery.Modifier3.invoke(reader)
}
