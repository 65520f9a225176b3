/*
 * Converts one menu category between its JSON response object and
 * GetMenusByRestaurantIdQuery.Category2, in both directions. fromJson takes the object's fields in
 * whatever order they arrive, holds each in a nullable local and builds the category once the loop
 * ends. toJson writes the same six fields back in a fixed order. The products list goes through
 * ProductAdapter2, wrapped for nullable entries inside a nullable list, and both directions must
 * use the same wrapping.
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
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CategoryAdapter: Adapter<GetMenusByRestaurantIdQuery.Category2> {
  /**
   * selectName matches against this list, and each name's position is its branch number in
   * fromJson, so reordering the list means renumbering the when branches.
   */
  private val RESPONSE_NAMES = listOf("__typename", "id", "title", "description", "orderIndex", "products")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMenusByRestaurantIdQuery.Category2{
    var typename: String? = null;
    var id:Int? = null;
    var title:String? = null;
    var orderIndex:Int? = null;
    var description: String? = null;
    var products: List<GetMenusByRestaurantIdQuery.Product2?>? = null;
    // selectName returns the position in RESPONSE_NAMES of the next field; any other result,
    // including the one at the end of the object, breaks the loop.
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
        2 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)

        4 -> orderIndex = IntAdapter.fromJson(reader, customScalarAdapters)
        // Example: "products": [null, {...}] gives a list whose first entry is null, while
        // "products": null leaves the whole list null.
        5 ->
          products = ProductAdapter2.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)

        else -> break
      }
    }
    // __typename, id, title and orderIndex must all have appeared, otherwise the matching !!
    // throws NullPointerException; description and products may stay null.
    return GetMenusByRestaurantIdQuery.Category2(
      __typename = typename!!,
      id = id!!,
      title = title!!,
      orderIndex = orderIndex!!,
      description = description,
      products = products,
    )
  }

  /**
   * Writes names and values only; the object's opening and closing braces come from whatever wraps
   * this adapter, such as obj().
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetMenusByRestaurantIdQuery.Category2
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("id")
    IntAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("description")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    writer.name("orderIndex")
    IntAdapter.toJson(writer, customScalarAdapters, value.orderIndex)
    writer.name("products")
    ProductAdapter2.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.products)
  }
}
