/*
 * Converts a JSON object with the string fields __typename, start and end to and from
 * TimeRangeFields. Neither method opens or closes the object, so the caller must do that. The
 * Tuesday and Wednesday adapters call both methods inside their own objects.
 */
package app.modifier

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

object TimeSpanAdapter : Adapter<TimeRangeFields> {
  
  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TimeRangeFields {
    var __typename: String? = null
    var start: String? = null
    var end: String? = null
    while (true) {
      // Each index is a position in RESPONSE_NAMES, and any other result ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> start = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> end = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A key that is never seen leaves its variable null, so !! throws when any of the three fields
    // is missing.
    return TimeRangeFields(
      __typename = __typename!!,
      start = start!!,
      end = end!!
    )
  }
  
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TimeRangeFields) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("start")
    StringAdapter.toJson(writer, customScalarAdapters, value.start)
    writer.name("end")
    StringAdapter.toJson(writer, customScalarAdapters, value.end)
  }

  private val RESPONSE_NAMES: List<String> = listOf("__typename", "start", "end")
}
