/*
 * Parses a single Data1 product from a response reader by delegating to Data1.invoke;
 * ProductDataReader uses it for list elements.
 */
package com.zenvara.client.data.repository.menu

import com.apollographql.apollo.api.internal.ResponseReader

object ProductItemReader : (ResponseReader) -> GetProductsByIdQuery.Data1 {

    override fun invoke(reader: ResponseReader): GetProductsByIdQuery.Data1 {
        return GetProductsByIdQuery.Data1.invoke(reader)
    }
}
