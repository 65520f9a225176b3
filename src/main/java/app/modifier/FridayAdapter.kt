/*
 * Converts a Friday entry between JSON and ScheduleFields.Friday. This adapter handles __typename,
 * and TimeSpanAdapter handles the remaining fields of the same object. Neither method opens or
 * closes that object, so the caller must do it.
 */
package app.modifier

import app.modifier.ScheduleFields.Friday
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FridayAdapter : Adapter<Friday> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Friday {
    var typename: String? = null

    while (true) {
      // selectName gives 0 for __typename and -1 for any other key or for the object's end. So
      // __typename is only read if it comes before every other key.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment's fields are read again from the same object
    reader.rewind()
    val timeRangeFields = TimeSpanAdapter.fromJson(reader, customScalarAdapters)
    // Throws if no __typename was read.
    return Friday(
      __typename = typename!!,
      timeRangeFields = timeRangeFields
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Friday,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    TimeSpanAdapter.toJson(writer, customScalarAdapters, value.timeRangeFields)
  }
}
