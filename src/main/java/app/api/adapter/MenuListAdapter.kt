package app.api.adapter

import app.menu.GetMenusByRestaurantIdQuery
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.l_2
import com.apollographql.apollo3.api.json.JsonWriter as JsonWriter2

/**
 * Top-level data for the menus query; "menus" is its only field and must be present.
 */
object MenuListAdapter :b_2<GetMenusByRestaurantIdQuery.Data2> {
  private val RESPONSE_NAMES = listOf("menus")

  override fun a(reader: JsonReader, customScalarAdapters: l_2): GetMenusByRestaurantIdQuery.Data2 {
    var menus:GetMenusByRestaurantIdQuery.Menus? = null
    while(true) {
      when (reader.d1(RESPONSE_NAMES)) {
        0 -> menus = d_2.c(
          PagedResultAdapter
        ).a(reader, customScalarAdapters)

        else -> break
      }
    }
    // Throws NullPointerException when "menus" was absent, since the loop then leaves menus null.
    return GetMenusByRestaurantIdQuery.Data2(
      menus = menus!!
    )
  }

  override fun b(
    writer: JsonWriter2,
    customScalarAdapters: l_2,
    value: GetMenusByRestaurantIdQuery.Data2
  ) {
    writer.name("menus")
    d_2.c(
      PagedResultAdapter
    ).b(writer, customScalarAdapters, value.menus)
  }
}
