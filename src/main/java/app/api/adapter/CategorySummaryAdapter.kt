package app.api.adapter

import app.menu.GetMenusByRestaurantIdQuery
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.l_2
import com.apollographql.apollo3.api.json.JsonWriter as JsonWriter2

/**
 * Parses a category summary. Unlike a product's image, image here is required and read with the
 * same adapter as title.
 */
object CategorySummaryAdapter:b_2<GetMenusByRestaurantIdQuery.Mark2> {
  private val RESPONSE_NAMES = listOf("__typename", "id", "title", "image", "description")

  override fun a(reader: JsonReader, customScalarAdapters: l_2): GetMenusByRestaurantIdQuery.Mark2 {
    var typename: String? = null;
    var id:Int? = null;
    var title:String? = null;
    var image:String? = null;
    var description: String? = null;

    while(true) {
      // Branch numbers are positions in RESPONSE_NAMES. A name added without a branch hits else
      // and ends the loop early, leaving later fields unread.
      when (reader.d1(RESPONSE_NAMES)) {
        0 -> typename = d_2.a.a(reader, customScalarAdapters)
        1 -> id = d_2.b.a(reader, customScalarAdapters)
        2 -> title = d_2.a.a(reader, customScalarAdapters)
        3 -> image = d_2.a.a(reader, customScalarAdapters)
        4 -> description = d_2.i.a(reader, customScalarAdapters)

        else -> break
      }
    }
    // typename, id, title and image throw NullPointerException when absent; only description may
    // be null.
    return GetMenusByRestaurantIdQuery.Mark2(
      typename = typename!!,
      id = id!!,
      title = title!!,
      image = image!!,
      description = description,
    )
  }

  override fun b(
    writer: JsonWriter2,
    customScalarAdapters: l_2,
    value: GetMenusByRestaurantIdQuery.Mark2
  ) {
    writer.name("__typename")
    d_2.a.b(writer, customScalarAdapters, value.typename)
    writer.name("id")
    d_2.b.b(writer, customScalarAdapters, value.id)
    writer.name("title")
    d_2.a.b(writer, customScalarAdapters, value.title)
    writer.name("image")
    d_2.a.b(writer, customScalarAdapters, value.image)
    writer.name("description")
    d_2.i.b(writer, customScalarAdapters, value.description)
  }
}
