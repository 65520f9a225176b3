/*
 * Maps a menu between JSON and OnMenu: id, title, optional description, orderIndex, an optional
 * schedule and an optional list of categories. Reading matches field names in any order into
 * locals and then assembles the result; writing emits the same six fields in a fixed order. The
 * schedule goes through CategoryAdapter2 and the categories through CategoryAdapter.
 */
package app.api.adapter

import app.menu.GetMenusByRestaurantIdQuery.Category2
import app.menu.GetMenusByRestaurantIdQuery.MenuSchedule
import app.menu.GetMenusByRestaurantIdQuery.OnMenu
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

object ProductDetailsAdapter : Adapter<OnMenu> {
    /**
     * There is no __typename entry, so a __typename key in the menu object is never stored.
     */
    private val RESPONSE_NAMES = listOf("id", "title", "description", "orderIndex", "schedule", "categories")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnMenu {
        var id: Int? = null
        var title: String? = null
        var description: String? = null
        var orderIndex: Int? = null
        var schedule: MenuSchedule? = null
        var categories: List<Category2?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> orderIndex = IntAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) buffers the schedule object, which CategoryAdapter2 needs because it
                // rewinds and reads that object twice.
                4 -> schedule = CategoryAdapter2.obj(true).nullable().fromJson(reader, customScalarAdapters)
                // Both the list and each category in it may be null.
                5 -> categories = CategoryAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only id, title and orderIndex are required here; if any is absent the !! throws
        // NullPointerException, while missing optional fields stay null.
        return OnMenu(
            id = id!!,
            title = title!!,
            description = description,
            orderIndex = orderIndex!!,
            schedule = schedule,
            categories = categories
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnMenu) {
        writer.name("id")
        IntAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("description")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name("orderIndex")
        IntAdapter.toJson(writer, customScalarAdapters, value.orderIndex)
        writer.name("schedule")
        CategoryAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters, value.schedule)
        writer.name("categories")
        // Null categories are written as JSON null rather than omitted.
        CategoryAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.categories)
    }
}
