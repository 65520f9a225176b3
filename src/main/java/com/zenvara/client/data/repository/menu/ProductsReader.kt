/*
 * Wraps GetProductsByIdQuery.Products.invoke as a function object that reads the Products object
 * from a response.
 */
package com.zenvara.client.data.repository.menu

import com.apollographql.apollo.api.internal.ResponseReader

object ProductsReader : (ResponseReader) -> GetProductsByIdQuery.Products {
  override fun invoke(reader: ResponseReader): GetProductsByIdQuery.Products = GetProductsByIdQuery.Products.invoke(reader)
}
