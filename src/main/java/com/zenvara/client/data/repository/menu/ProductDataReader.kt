/*
 * Reads one list element as a Data1 product, so list parsing reuses the single-object parser in
 * ProductItemReader.
 */
package com.zenvara.client.data.repository.menu

import com.apollographql.apollo.api.internal.ResponseReader

object ProductDataReader : (ResponseReader.ListItemReader) -> GetProductsByIdQuery.Data1 {

    override fun invoke(reader: ResponseReader.ListItemReader): GetProductsByIdQuery.Data1 {
        return reader.readObject(ProductItemReader)
    }
}
