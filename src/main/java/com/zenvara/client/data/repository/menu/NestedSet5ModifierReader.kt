/*
 * Builds one Modifier6 from a ResponseReader by handing it straight to Modifier6.invoke, as a
 * function object that can be passed to readObject.
 */
package com.zenvara.client.data.repository.menu

import com.apollographql.apollo.api.internal.ResponseReader

internal object NestedSet5ModifierReader : Function1<ResponseReader, GetProductsByIdQuery.Modifier6> {
    override fun invoke(reader: ResponseReader): GetProductsByIdQuery.Modifier6 = GetProductsByIdQuery.Modifier6.invoke(reader)
}
