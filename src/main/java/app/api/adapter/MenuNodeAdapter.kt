package app.api.adapter

import app.menu.GetMenusByRestaurantIdQuery
import com.apollographql.apollo3.api.BooleanExpressions
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.l_2
import com.apollographql.apollo3.api.json.JsonWriter as JsonWriter2

object MenuNodeAdapter :b_2<GetMenusByRestaurantIdQuery.MenuWrapper> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun a(reader: JsonReader, customScalarAdapters: l_2): GetMenusByRestaurantIdQuery.MenuWrapper {
    var typename: String? = null;
    var onMenu:GetMenusByRestaurantIdQuery.OnMenu? = null
    while(true) {
      when (reader.d1(RESPONSE_NAMES)) {
        0 -> typename = d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // This check is explicit because the type condition below needs a non-null typename, so a
    // missing field fails with IllegalStateException.
    if(typename == null) {
      throw IllegalStateException("__typename was not found".toString())
    }
    run {
      // The menu fields are only read when the object's type is "Menu"
      val condition = BooleanExpressions.c("Menu")
      if(BooleanExpressions.a(condition, customScalarAdapters.e().b(),typename, customScalarAdapters.e(), null)) {
        // ProductDetailsAdapter reads the same object again from its start, so the rewind has to
        // come first.
        reader.rewind()
        onMenu = ProductDetailsAdapter.a(reader, customScalarAdapters)
      }
    }

    return GetMenusByRestaurantIdQuery.MenuWrapper(
      typename = typename,
      onMenu = onMenu
    )
  }

  override fun b(
    writer: JsonWriter2,
    customScalarAdapters: l_2,
    value: GetMenusByRestaurantIdQuery.MenuWrapper
  ) {
    writer.name("__typename")
    d_2.a.b(writer, customScalarAdapters, value.typename)
    // With a null onMenu only "__typename" is written.
    if(value.onMenu != null) {
      ProductDetailsAdapter.b(writer, customScalarAdapters, value.onMenu)
    }    
  }
}
