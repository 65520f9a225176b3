package app.modifier

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter as JsonWriter2

/**
 * Reads and writes a week whose days each hold an optional list of time-range entries.
 */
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
      // The index is a position in RESPONSE_NAMES, so that list and these branches must stay in
      // the same order; any other result ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        // The true argument buffers each element so the day adapter can rewind over it. A missing
        // key and an explicit null both leave the day null.
        1 -> monday = Adapters.nullable(Adapters.list(Adapters.obj(MondayAdapter, true))).fromJson(reader, customScalarAdapters)
        2 -> tuesday = Adapters.nullable(Adapters.list(Adapters.obj(TuesdayAdapter, true))).fromJson(reader, customScalarAdapters)
        3 -> wednesday = Adapters.nullable(Adapters.list(Adapters.obj(WednesdayAdapter, true))).fromJson(reader, customScalarAdapters)
        4 -> thursday = Adapters.nullable(Adapters.list(Adapters.obj(ThursdayAdapter, true))).fromJson(reader, customScalarAdapters)
        5 -> friday = Adapters.nullable(Adapters.list(Adapters.obj(FridayAdapter, true))).fromJson(reader, customScalarAdapters)
        6 -> saturday = Adapters.nullable(Adapters.list(Adapters.obj(SaturdayAdapter, true))).fromJson(reader, customScalarAdapters)
        7 -> sunday = Adapters.nullable(Adapters.list(Adapters.obj(SundayAdapter, true))).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only __typename is required; its absence throws here.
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
  
  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: ScheduleFields.Week) {
    writer.name("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // All eight keys are always written, null days as JSON null, so an absent day reads back the
    // same as a null one.
    writer.name("monday")
    Adapters.nullable(Adapters.list(Adapters.obj(MondayAdapter, true))).toJson(writer, customScalarAdapters, value.monday)
    writer.name("tuesday")
    Adapters.nullable(Adapters.list(Adapters.obj(TuesdayAdapter, true))).toJson(writer, customScalarAdapters, value.tuesday)
    writer.name("wednesday")
    Adapters.nullable(Adapters.list(Adapters.obj(WednesdayAdapter, true))).toJson(writer, customScalarAdapters, value.wednesday)
    writer.name("thursday")
    Adapters.nullable(Adapters.list(Adapters.obj(ThursdayAdapter, true))).toJson(writer, customScalarAdapters, value.thursday)
    writer.name("friday")
    Adapters.nullable(Adapters.list(Adapters.obj(FridayAdapter, true))).toJson(writer, customScalarAdapters, value.friday)
    writer.name("saturday")
    Adapters.nullable(Adapters.list(Adapters.obj(SaturdayAdapter, true))).toJson(writer, customScalarAdapters, value.saturday)
    writer.name("sunday")
    Adapters.nullable(Adapters.list(Adapters.obj(SundayAdapter, true))).toJson(writer, customScalarAdapters, value.sunday)
  }

  /**
   * Order fixes the indices matched in fromJson.
   */
  private val RESPONSE_NAMES: List<String> = listOf("__typename", "monday", "tuesday", "wednesday",
      "thursday", "friday", "saturday", "sunday")
}
