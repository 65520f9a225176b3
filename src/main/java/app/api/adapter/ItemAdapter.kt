/*
 * Converts one Mark2 object between JSON and its Kotlin form in a single pass, with no fragment
 * step or rewind. fromJson matches each field name against RESPONSE_NAMES and reads the value with
 * the matching scalar adapter. It then requires every field except description. toJson writes all
 * five fields back in the same order as the list.
 */
package app.api.adapter

import com.apollographql.apollo3.api.json.JsonWriter
import app.menu.GetProductsByIdQuery.Mark2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter

object ItemAdapter : Adapter<Mark2> {
  /**
   * selectName reports a field by its index here, so the indices 0 to 4 in fromJson must follow
   * this order.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
  "__typename",
  "id",
  "title",
  "image",
  "description"
  )
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Mark2 {
    var typename: String? = null
    var id: Int? = null
    var title: String? = null
    var image: String? = null
    var description: String? = null
    // Field order in the JSON does not matter, and a repeated name keeps its last value. Any
    // result outside 0 to 4 stops the loop.
    loop@while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
        2 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> image = StringAdapter.fromJson(reader, customScalarAdapters)
        // description is the only field read with the nullable adapter, so a JSON null is kept as
        // null here.
        4 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // If __typename, id, title or image was never seen, its !! throws NullPointerException. For
    // example, an object with only id and title fails at typename!!.
    return Mark2(
      __typename = typename!!,
      id = id!!,
      title = title!!,
      image = image!!,
      description = description
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Mark2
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
    // The key is written even when description is null, so the output always carries all five
    // names.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
  }

}
