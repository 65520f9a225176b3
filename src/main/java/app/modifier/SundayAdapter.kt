/*
 * Turns a Sunday object into ScheduleFields.Sunday and back. fromJson takes __typename, rewinds,
 * and lets TimeSpanAdapter parse the fragment fields from the same object. toJson writes those two
 * parts in that order into an object the caller has already begun.
 */
package app.modifier

import app.modifier.ScheduleFields.Sunday
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SundayAdapter : Adapter<Sunday> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Sunday {
    var typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A repeated __typename overwrites the earlier value.
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment's fields are read again from the same object
    reader.rewind()
    val timeRangeFields = TimeSpanAdapter.fromJson(reader, customScalarAdapters)
    return Sunday(
      __typename = typename!!,
      timeRangeFields = timeRangeFields
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Sunday,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No name() call precedes this: TimeSpanAdapter writes its own keys into the current object.
    TimeSpanAdapter.toJson(writer, customScalarAdapters, value.timeRangeFields)
  }
}
