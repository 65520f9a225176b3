/*
 * Reads and writes GetMenusByRestaurantIdQuery.Mark2, a short category record made of a type name,
 * id, title, image and optional description. fromJson collects the fields in any order into
 * nullable locals and checks the required ones at the end. toJson emits them in the order of
 * RESPONSE_NAMES.
 */
package app.api.adapter

import app.menu.GetMenusByRestaurantIdQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter

object CategorySummaryAdapter:Adapter<GetMenusByRestaurantIdQuery.Mark2> {
  /**
   * Each name's index here is its branch number in fromJson's when.
   */
  private val RESPONSE_NAMES = listOf("__typename", "id", "title", "image", "description")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMenusByRestaurantIdQuery.Mark2 {
    var typename: String? = null;
    var id:Int? = null;
    var title:String? = null;
    var image:String? = null;
    var description: String? = null;

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
        2 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        // image is read with StringAdapter rather than NullableStringAdapter, so unlike
        // description it is not allowed to be null.
        3 -> image = StringAdapter.fromJson(reader, customScalarAdapters)
        4 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)

        else -> break
      }
    }
    // A missing __typename, id, title or image makes the matching !! throw NullPointerException;
    // only description may be absent.
    return GetMenusByRestaurantIdQuery.Mark2(
      __typename = typename!!,
      id = id!!,
      title = title!!,
      image = image!!,
      description = description,
    )
  }

  /**
   * A null description is still written, as an explicit JSON null, through NullableStringAdapter.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetMenusByRestaurantIdQuery.Mark2
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("id")
    IntAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("image")
    StringAdapter.toJson(writer, customScalarAdapters, value.image)
    writer.name("description")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
  }
}
