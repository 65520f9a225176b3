/*
 * Reads and writes a Tuesday entry, made of its own __typename plus the TimeRangeFields fragment
 * taken from the same JSON object.
 */
package app.modifier

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

object TuesdayAdapter : Adapter<ScheduleFields.Tuesday> {
  
  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ScheduleFields.Tuesday {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // the fragment's fields are read from the same object again
    reader.rewind()
    // After rewind the reader is back at the start of the object, so TimeSpanAdapter reads
    // __typename again along with start and end. This needs a reader that can rewind, which the
    // obj(true) wrapping in WeekScheduleAdapter provides.
    val timeRangeFields = TimeSpanAdapter.fromJson(reader, customScalarAdapters)
    return ScheduleFields.Tuesday(
      __typename = __typename!!,
      timeRangeFields = timeRangeFields
    )
  }
  
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ScheduleFields.Tuesday) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // Writes the fragment's names into the same open object, after __typename.
    TimeSpanAdapter.toJson(writer, customScalarAdapters, value.timeRangeFields)
  }

  private val RESPONSE_NAMES: List<String> = listOf("__typename")
}
