/*
 * Handles JSON conversion for a Thursday entry as ScheduleFields.Thursday. Reading collects
 * __typename, returns to the start of the object and passes it to TimeSpanAdapter for
 * timeRangeFields. Writing emits __typename and then the TimeSpanAdapter output. The caller must
 * begin and end the object on both sides.
 */
package app.modifier

import app.modifier.ScheduleFields.Thursday
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ThursdayAdapter : Adapter<Thursday> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Thursday {
    var typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment's fields are read again from the same object
    reader.rewind()
    // TimeSpanAdapter starts again from the object's first key, so it also sees the key where the
    // loop above stopped.
    val timeRangeFields = TimeSpanAdapter.fromJson(reader, customScalarAdapters)
    return Thursday(
      __typename = typename!!,
      timeRangeFields = timeRangeFields
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Thursday,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    TimeSpanAdapter.toJson(writer, customScalarAdapters, value.timeRangeFields)
  }
}
