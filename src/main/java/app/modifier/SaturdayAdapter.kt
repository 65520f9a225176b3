/*
 * Maps a Saturday entry between JSON and ScheduleFields.Saturday, splitting the work with
 * TimeSpanAdapter: this adapter owns __typename, and TimeSpanAdapter owns the fragment fields of
 * the same object. The reader must already be inside the object and must support rewind, since the
 * object is read a second time from the start.
 */
package app.modifier

import app.modifier.ScheduleFields.Saturday
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SaturdayAdapter : Adapter<Saturday> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Saturday {
    var typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment's fields are read again from the same object
    reader.rewind()
    val timeRangeFields = TimeSpanAdapter.fromJson(reader, customScalarAdapters)
    // If __typename was missing or came after another key, typename is still null here and the !!
    // throws a NullPointerException.
    return Saturday(
      __typename = typename!!,
      timeRangeFields = timeRangeFields
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Saturday,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    TimeSpanAdapter.toJson(writer, customScalarAdapters, value.timeRangeFields)
  }
}
