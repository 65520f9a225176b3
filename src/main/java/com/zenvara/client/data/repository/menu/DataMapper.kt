/*
 * Maps an Apollo response reader to the products-by-id query's root Data object by delegating to
 * Data.invoke.
 */
package com.zenvara.client.data.repository.menu

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DataMapper : ResponseFieldMapper<GetProductsByIdQuery.Data> {

    override fun map(reader: ResponseReader): GetProductsByIdQuery.Data {
        return GetProductsByIdQuery.Data.invoke(reader)
    }
}
