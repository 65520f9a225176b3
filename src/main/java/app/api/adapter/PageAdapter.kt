/*
 * Decodes a page of products as a total count plus a data list, and writes them back in that
 * order. Neither the list nor its entries is wrapped in nullable(), so a null there is rejected,
 * and a missing total or data makes !! throw. An empty data list is kept as it is.
 */
package app.api.adapter

import app.menu.GetProductsByIdQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object PageAdapter : Adapter<GetProductsByIdQuery.Products> {
  private val RESPONSE_NAMES = listOf("total", "data")
  
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetProductsByIdQuery.Products {
    var total:Int? = null;
    var data: List<GetProductsByIdQuery.ProductItem>? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> total = IntAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) buffers each item object so that NodeAdapter can rewind inside it.
        1 -> data = NodeAdapter.obj(true).list().fromJson(reader, customScalarAdapters)

        else -> break
      }
    }
    return GetProductsByIdQuery.Products(
      total = total!!, data = data!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetProductsByIdQuery.Products
  ) {
    writer.name("total")
    IntAdapter.toJson(writer, customScalarAdapters, value.total)
    writer.name("data")
    NodeAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.data)
  }
}
