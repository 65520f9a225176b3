/*
 * Writes the menus-by-restaurant query's restId value under the JSON key restId; parsing is not
 * supported.
 */
package app.api.adapter

import app.menu.GetMenusByRestaurantIdQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RestIdInputAdapter : Adapter<GetMenusByRestaurantIdQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMenusByRestaurantIdQuery {
        // This adapter serves only for writing, so reading always fails with
        // IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMenusByRestaurantIdQuery) {
        writer.name("restId")
        // restId is written as a non-null string.
        StringAdapter.toJson(writer, customScalarAdapters, value.restId)
    }
}
