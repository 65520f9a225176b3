package app.api.adapter

import app.menu.GetMenusByRestaurantIdQuery
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.l_2
import com.apollographql.apollo3.api.json.JsonWriter as JsonWriter2

/**
 * Parses one menu category; typename, id, title and orderIndex are required, while description and
 * products may stay null.
 */
object CategoryAdapter: b_2<GetMenusByRestaurantIdQuery.Category2> {
  private val RESPONSE_NAMES = listOf("__typename", "id", "title", "description", "orderIndex", "products")
  override fun a(reader: JsonReader, customScalarAdapters: l_2): GetMenusByRestaurantIdQuery.Category2{
    var typename: String? = null;
    var id:Int? = null;
    var title:String? = null;
    var orderIndex:Int? = null;
    var description: String? = null;
    var products: List<GetMenusByRestaurantIdQuery.Product2?>? = null;
    while(true) {
      // Branch numbers are positions in RESPONSE_NAMES, so "description" is 3 and "orderIndex" is
      // 4. A name added to the list without a matching branch hits else and ends the loop early.
      when (reader.d1(RESPONSE_NAMES)) {
        0 -> typename = d_2.a.a(reader, customScalarAdapters)
        1 -> id = d_2.b.a(reader, customScalarAdapters)
        2 -> title = d_2.a.a(reader, customScalarAdapters)
        3 -> description = d_2.i.a(reader, customScalarAdapters)

        4 -> orderIndex = d_2.b.a(reader, customScalarAdapters)
        5 ->
          products = d_2.b(
            d_2.a(
              d_2.c(
                ProductAdapter2
              )
            )
          ).a(reader, customScalarAdapters)

        else -> break
      }
    }
    // Each !! throws NullPointerException when that field was absent from the response, which
    // fails the whole category.
    return GetMenusByRestaurantIdQuery.Category2(
      typename = typename!!,
      id = id!!,
      title = title!!,
      orderIndex = orderIndex!!,
      description = description,
      products = products,
    )
  }

  override fun b(
    writer: JsonWriter2,
    customScalarAdapters: l_2,
    value: GetMenusByRestaurantIdQuery.Category2
  ) {
    writer.name("__typename")
    d_2.a.b(writer, customScalarAdapters, value.typename)
    writer.name("id")
    d_2.b.b(writer, customScalarAdapters, value.id)
    writer.name("title")
    d_2.a.b(writer, customScalarAdapters, value.title)
    writer.name("description")
    d_2.i.b(writer, customScalarAdapters, value.description)
    writer.name("orderIndex")
    d_2.b.b(writer, customScalarAdapters, value.orderIndex)
    writer.name("products")
    d_2.b(
      d_2.a(
        d_2.c(
          ProductAdapter2
        )
      )
    ).b(writer, customScalarAdapters, value.products)
  }
}
