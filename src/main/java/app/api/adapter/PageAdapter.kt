package app.api.adapter

import app.menu.GetProductsByIdQuery
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.l_2
import com.apollographql.apollo3.api.json.JsonWriter as JsonWriter2

/**
 * Parses a page of products; it has no "__typename", and both total and data are required.
 */
object PageAdapter : b_2<GetProductsByIdQuery.Products> {
  private val RESPONSE_NAMES = listOf("total", "data")
  
  override fun a(reader: JsonReader, customScalarAdapters: l_2): GetProductsByIdQuery.Products {
    var total:Int? = null;
    var data: List<NodeFields?>? = null
    while(true) {
      when (reader.d1(RESPONSE_NAMES)) {
        0 -> total = d_2.b.a(reader, customScalarAdapters)
        1 -> data = d_2.a(
          d_2.c(NodeAdapter, true)
        ).a(reader, customScalarAdapters)

        else -> break
      }
    }
    // Absent "total" or "data" throws NullPointerException; an empty data list passes through.
    return GetProductsByIdQuery.Products(
      total = total!!, data = data!!
    )
  }

  override fun b(
    writer: JsonWriter2,
    customScalarAdapters: l_2,
    value: GetProductsByIdQuery.Products
  ) {
    writer.name("total")
    d_2.b.b(writer, customScalarAdapters, value.total)
    writer.name("data")
    d_2.a(
      d_2.c(
        NodeAdapter, true
      )
    ).d(writer, customScalarAdapters, value.data)
  }
}
