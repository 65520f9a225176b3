/*
 * Converts the paged menu result, a total count plus a list of menu entries, to and from JSON.
 * Fields may arrive in any order: each name is matched against RESPONSE_NAMES and its value is
 * stored in a local, and the loop ends on any result that is not a known index. Entries are
 * delegated to MenuNodeAdapter in buffered form, and toJson writes the three fields in a fixed
 * order.
 */
package app.api.adapter

import app.menu.GetMenusByRestaurantIdQuery.MenuWrapper
import app.menu.GetMenusByRestaurantIdQuery.Menus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

object PagedResultAdapter : Adapter<Menus> {
    private val RESPONSE_NAMES = listOf("__typename", "total", "data")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Menus {
        var __typename: String? = null
        var total: Int? = null
        var data: List<MenuWrapper?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> total = IntAdapter.fromJson(reader, customScalarAdapters)
                // The chain reads an array whose elements may each be null, so a list like [menu,
                // null] keeps its null slot.
                2 -> data = MenuNodeAdapter.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // All three fields are required; any one absent from the response throws
        // NullPointerException.
        return Menus(
            __typename = __typename!!,
            total = total!!,
            data = data!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Menus) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("total")
        IntAdapter.toJson(writer, customScalarAdapters, value.total)
        writer.name("data")
        MenuNodeAdapter.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.data)
    }
}
