/*
 * Maps the root data object of the menus query. Its single field, menus, is delegated to
 * PagedResultAdapter inside obj(), so that adapter handles the field's contents rather than the
 * surrounding braces.
 */
package app.api.adapter

import app.menu.GetMenusByRestaurantIdQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object MenuListAdapter :Adapter<GetMenusByRestaurantIdQuery.Data> {
  private val RESPONSE_NAMES = listOf("menus")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMenusByRestaurantIdQuery.Data {
    var menus:GetMenusByRestaurantIdQuery.Menus? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> menus = PagedResultAdapter.obj().fromJson(reader, customScalarAdapters)

        else -> break
      }
    }
    // menus is required: a response without it fails here with NullPointerException.
    return GetMenusByRestaurantIdQuery.Data(
      menus = menus!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetMenusByRestaurantIdQuery.Data
  ) {
    writer.name("menus")
    PagedResultAdapter.obj().toJson(writer, customScalarAdapters, value.menus)
  }
}
