/*
 * Converts the top-level schedule object to and from ScheduleFields. The week value is a nested
 * object, so WeekScheduleAdapter is wrapped by obj() to enter and leave it. The outer object is
 * left to the caller in both directions.
 */
package app.modifier

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

object ScheduleFieldsAdapter : Adapter<ScheduleFields> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
    "timeZone",
    "week"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ScheduleFields {
    var typename: String? = null
    var timeZone: String? = null
    var week: ScheduleFields.Week? = null

    while (true) {
      // Indices follow RESPONSE_NAMES. For example, keys arriving as timeZone, __typename, week
      // give 1, 0, 2, and then -1 at the object's end. Keys may come in any order, and an unlisted
      // key also ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> timeZone = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> week = WeekScheduleAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Each !! throws a NullPointerException when its key was never read.
    return ScheduleFields(
      __typename = typename!!,
      timeZone = timeZone!!,
      week = week!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ScheduleFields,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("timeZone")
    StringAdapter.toJson(writer, customScalarAdapters, value.timeZone)

    writer.name("week")
    WeekScheduleAdapter.obj().toJson(writer, customScalarAdapters, value.week)
  }
}
