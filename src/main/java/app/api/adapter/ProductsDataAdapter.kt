/*
 * Reads and writes the top-level data of the products-by-id query, whose single field products is
 * delegated to PageAdapter as a nested object.
 */
package app.api.adapter

import app.menu.GetProductsByIdQuery.Data
import app.menu.GetProductsByIdQuery.Products
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

object ProductsDataAdapter : Adapter<Data> {
    private val RESPONSE_NAMES = listOf("products")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var products: Products? = null
        // Only the products name is read; the loop stops at the first result other than its index.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            products = PageAdapter.obj().fromJson(reader, customScalarAdapters)
        }
        // If products never appeared, the !! throws NullPointerException.
        return Data(
            products = products!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.name("products")
        PageAdapter.obj().toJson(writer, customScalarAdapters, value.products)
    }
}
