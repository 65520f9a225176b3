/*
 * Serializes the products-by-id query's id value as the JSON field id; the adapter works only in
 * the writing direction.
 */
package app.api.adapter

import app.menu.GetProductsByIdQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IdInputAdapter : Adapter<GetProductsByIdQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetProductsByIdQuery {
        // Any attempt to parse this input type from a response fails at once with
        // IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetProductsByIdQuery) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.getId())
    }
}
