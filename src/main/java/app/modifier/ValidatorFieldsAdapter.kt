/*
 * Maps a JSON validator object to ValidatorFields and back, field by field. Neither method opens
 * or closes the object itself.
 */
package app.modifier

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter

object ValidatorFieldsAdapter : Adapter<ValidatorFields> {
  
  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ValidatorFields {
    var __typename: String? = null
    var id: Int? = null
    var value: Int? = null
    var type: String? = null
    var min: Int? = null
    var max: Int? = null
    while (true) {
      // Each index is a position in RESPONSE_NAMES, so a new field must go into that list and into
      // this when at the same position.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
        // value, min and max use the nullable reader, so a JSON null is accepted, and a key that
        // never appears also leaves them null.
        2 -> value = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        3 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
        4 -> min = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        5 -> max = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only __typename, id and type are forced with !!, so a missing one throws. For example, an
    // object holding only __typename, id 3 and type yields null for value, min and max.
    return ValidatorFields(
      __typename = __typename!!,
      id = id!!,
      value = value,
      type = type!!,
      min = min,
      max = max
    )
  }
  
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ValidatorFields) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("id")
    IntAdapter.toJson(writer, customScalarAdapters, value.id)
    // All six keys are always written, with null ones as JSON null, so an object read without min
    // is written back with "min": null.
    writer.name("value")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.value)
    writer.name("type")
    StringAdapter.toJson(writer, customScalarAdapters, value.type)
    writer.name("min")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.min)
    writer.name("max")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.max)
  }

  private val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "value", "type", "min", "max")
}
