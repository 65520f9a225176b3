/*
 * Parses and writes a ProductItem whose product fields are present only when its __typename
 * matches Product. Reading takes __typename first, then rewinds the same object and passes it
 * whole to ProductAdapter, so the reader must support rewinding. Writing mirrors this by appending
 * the product fields only when they exist.
 */
package app.api.adapter

import app.menu.GetProductsByIdQuery.OnProduct
import app.menu.GetProductsByIdQuery.ProductItem
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.json.JsonWriter

object NodeAdapter : Adapter<ProductItem> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductItem {
        var __typename: String? = null
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // A missing __typename stops parsing with IllegalStateException instead of a later
        // NullPointerException.
        check(__typename != null) {
            "__typename was not found"
        }
        var onProduct: OnProduct? = null
        // For example, __typename "Product" yields an OnProduct, while any other type name leaves
        // onProduct null.
        if (possibleTypes("Product").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            onProduct = ProductAdapter.fromJson(reader, customScalarAdapters)
        }
        return ProductItem(
            __typename = __typename,
            onProduct = onProduct
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductItem) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        if (value.onProduct != null) {
            ProductAdapter.toJson(writer, customScalarAdapters, value.onProduct)
        }
    }
}
