/*
 * Maps a menu product between JSON and Product2, covering scalar fields, optional marks and an
 * optional schedule. fromJson collects each field into a nullable local as its name is matched, in
 * whatever order the response gives, then builds the object, asserting the required ones. toJson
 * writes every field, nulls included, in RESPONSE_NAMES order. Marks are handled by
 * CategorySummaryAdapter and the schedule by ScheduleItemAdapter.
 */
package app.api.adapter

import app.menu.GetMenusByRestaurantIdQuery.Mark2
import app.menu.GetMenusByRestaurantIdQuery.Product2
import app.menu.GetMenusByRestaurantIdQuery.ProductSchedule
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

object ProductAdapter2 : Adapter<Product2> {
    /**
     * The index of each name here is the branch number in fromJson's when, so reordering this list
     * needs the branches reordered too.
     */
    private val RESPONSE_NAMES = listOf("__typename", "id", "title", "description", "price", "image", "isSoldOut", "marks", "schedule")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Product2 {
        var __typename: String? = null
        var id: Int? = null
        var title: String? = null
        var description: String? = null
        var price: Int? = null
        var image: String? = null
        var isSoldOut: Boolean? = null
        var marks: List<Mark2?>? = null
        var schedule: ProductSchedule? = null
        // selectName gives the index of the next recognized name; any other result breaks the loop
        // and ends the object.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> price = IntAdapter.fromJson(reader, customScalarAdapters)
                5 -> image = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> isSoldOut = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // marks may be null as a whole and each element may be null as well, so both null
                // and [null] are accepted.
                7 -> marks = CategorySummaryAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                // The schedule is buffered because ScheduleItemAdapter rewinds the object to read
                // it a second time.
                8 -> schedule = ScheduleItemAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // description, image, marks and schedule may stay null; a missing __typename, id, title,
        // price or isSoldOut throws NullPointerException.
        return Product2(
            __typename = __typename!!,
            id = id!!,
            title = title!!,
            description = description,
            price = price!!,
            image = image,
            isSoldOut = isSoldOut!!,
            marks = marks,
            schedule = schedule
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Product2) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("id")
        IntAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("description")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name("price")
        IntAdapter.toJson(writer, customScalarAdapters, value.price)
        writer.name("image")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.image)
        writer.name("isSoldOut")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isSoldOut)
        writer.name("marks")
        CategorySummaryAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.marks)
        writer.name("schedule")
        ScheduleItemAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.schedule)
    }
}
