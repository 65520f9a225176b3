/*
 * Reads and writes a Monday entry as ScheduleFields.Monday. The object is read twice: once here
 * for __typename, then again from its start by TimeSpanAdapter for timeRangeFields. Writing puts
 * __typename first and lets TimeSpanAdapter add its fields to the same object, which the caller
 * opens and closes.
 */
package app.modifier

import app.modifier.ScheduleFields.Monday
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MondayAdapter : Adapter<Monday> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Monday {
    var typename: String? = null

    while (true) {
      // Any key other than __typename, or the end of the object, yields -1 and ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment's fields are read again from the same object
    reader.rewind()
    val timeRangeFields = TimeSpanAdapter.fromJson(reader, customScalarAdapters)
    return Monday(
      __typename = typename!!,
      timeRangeFields = timeRangeFields
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Monday,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    TimeSpanAdapter.toJson(writer, customScalarAdapters, value.timeRangeFields)
  }
}
