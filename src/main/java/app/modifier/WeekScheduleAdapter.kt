/*
 * Reads and writes a week schedule object with a required __typename and one optional list per
 * weekday, where each element is handled by that day's adapter. Each element adapter is wrapped
 * with obj(true), which opens and closes the element object and buffers it so the Tuesday and
 * Wednesday adapters can rewind within it. list walks the JSON array, and nullable lets the whole
 * list be JSON null.
 */
package app.modifier

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object WeekScheduleAdapter : Adapter<ScheduleFields.Week> {
  
  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ScheduleFields.Week {
    var __typename: String? = null
    var monday: List<ScheduleFields.Monday>? = null
    var tuesday: List<ScheduleFields.Tuesday>? = null
    var wednesday: List<ScheduleFields.Wednesday>? = null
    var thursday: List<ScheduleFields.Thursday>? = null
    var friday: List<ScheduleFields.Friday>? = null
    var saturday: List<ScheduleFields.Saturday>? = null
    var sunday: List<ScheduleFields.Sunday>? = null
    while (true) {
      // Indices 1 to 7 are Monday to Sunday in RESPONSE_NAMES order, and the list and the branches
      // must stay aligned.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        // A JSON null for a day gives a null list, as does a missing key, while an empty array
        // gives an empty list. The element adapter has no nullable wrapper, so every element must
        // be an object.
        1 -> monday = MondayAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        2 -> tuesday = TuesdayAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        3 -> wednesday = WednesdayAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        4 -> thursday = ThursdayAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        5 -> friday = FridayAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        6 -> saturday = SaturdayAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        7 -> sunday = SundayAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only __typename is forced with !!, so a week where, for example, only monday is present
    // keeps the other six days null.
    return ScheduleFields.Week(
      __typename = __typename!!,
      monday = monday,
      tuesday = tuesday,
      wednesday = wednesday,
      thursday = thursday,
      friday = friday,
      saturday = saturday,
      sunday = sunday
    )
  }
  
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ScheduleFields.Week) {
    // Every day key is written, null days as JSON null, in the same order as RESPONSE_NAMES.
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("monday")
    // The wrapper chain here must match the one in fromJson, or written data would not read back
    // the same way.
    MondayAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.monday)
    writer.name("tuesday")
    TuesdayAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.tuesday)
    writer.name("wednesday")
    WednesdayAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.wednesday)
    writer.name("thursday")
    ThursdayAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.thursday)
    writer.name("friday")
    FridayAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.friday)
    writer.name("saturday")
    SaturdayAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.saturday)
    writer.name("sunday")
    SundayAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.sunday)
  }

  private val RESPONSE_NAMES: List<String> = listOf("__typename", "monday", "tuesday", "wednesday",
      "thursday", "friday", "saturday", "sunday")
}
