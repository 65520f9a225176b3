/*
 * Decodes an entry whose concrete type is known only from __typename. fromJson first scans for
 * __typename; if the type is Menu, it rewinds the reader and hands the whole object to
 * ProductDetailsAdapter, and otherwise onMenu stays null. toJson writes __typename and then, when
 * present, the Menu fields into the same JSON object.
 */
package app.api.adapter

import app.menu.GetMenusByRestaurantIdQuery
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

object MenuNodeAdapter :Adapter<GetMenusByRestaurantIdQuery.MenuWrapper> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMenusByRestaurantIdQuery.MenuWrapper {
    var typename: String? = null;
    var onMenu:GetMenusByRestaurantIdQuery.OnMenu? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing __typename raises IllegalStateException with a message, where the other adapters
    // fail with a bare NullPointerException. The type decides how the rest is read, so nothing can
    // proceed without it.
    if(typename == null) {
      throw IllegalStateException("__typename was not found".toString())
    }
    run {
      // The menu fields are only read when the object's type is "Menu"
      val condition = possibleTypes("Menu")
      if(condition.evaluate(customScalarAdapters.adapterContext.variables(),typename, customScalarAdapters.adapterContext, null)) {
        // rewind goes back to the start of the current object, so the reader must be able to
        // replay it; without it, ProductDetailsAdapter would start after the fields already
        // consumed.
        reader.rewind()
        onMenu = ProductDetailsAdapter.fromJson(reader, customScalarAdapters)
      }
    }

    return GetMenusByRestaurantIdQuery.MenuWrapper(
      __typename = typename,
      onMenu = onMenu
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetMenusByRestaurantIdQuery.MenuWrapper
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The Menu fields are written flat into this object, not under a field name, matching how they
    // were read from it.
    if(value.onMenu != null) {
      ProductDetailsAdapter.toJson(writer, customScalarAdapters, value.onMenu)
    }    
  }
}
