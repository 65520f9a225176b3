/*
 * Converts a product's schedule between JSON and ProductSchedule, reading __typename itself and
 * handing the schedule fields to the shared ScheduleFieldsAdapter. The object is read twice, so
 * the caller must pass a reader that can rewind; ProductAdapter2 does so with obj(true). Writing
 * emits __typename and then the fragment's fields into the same object.
 */
package app.api.adapter

import app.menu.GetMenusByRestaurantIdQuery.ProductSchedule
import app.modifier.ScheduleFieldsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ScheduleItemAdapter : Adapter<ProductSchedule> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductSchedule {
        var __typename: String? = null
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // Read the same object again for the fragment's fields
        reader.rewind()
        val onSchedule =
            ScheduleFieldsAdapter.fromJson(reader, customScalarAdapters)
        // If __typename was absent, the !! throws NullPointerException only after the fragment was
        // read.
        return ProductSchedule(
            __typename!!, onSchedule
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductSchedule) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ScheduleFieldsAdapter.toJson(writer, customScalarAdapters, value.scheduleFields)
    }
}
