/*
 * Builds ModifierFieldsSchedule for a modifier's schedule: it takes __typename from the JSON
 * object, then lets ScheduleFieldsAdapter parse the whole object again as the fragment.
 * ModifierFieldsAdapter invokes it through obj(true), whose buffering is what makes the rewind
 * possible.
 */
package app.modifier

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

object ScheduleAdapter : Adapter<ModifierFields.ModifierFieldsSchedule> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ModifierFields.ModifierFieldsSchedule {
    var __typename: String? = null
    while (true) {
      if (reader.selectName(RESPONSE_NAMES) != 0) break
      __typename = StringAdapter.fromJson(reader, customScalarAdapters)
    }
    // Read the same object again for the fragment's own fields
    reader.rewind()
    val scheduleFields = ScheduleFieldsAdapter.fromJson(reader, customScalarAdapters)
    return ModifierFields.ModifierFieldsSchedule(
      typename = __typename!!,
      scheduleFields = scheduleFields
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ModifierFields.ModifierFieldsSchedule,
  ) {
    // Output puts __typename first and appends the fragment's fields to the same object, which the
    // caller opens and closes.
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    ScheduleFieldsAdapter.toJson(writer, customScalarAdapters, value.scheduleFields)
  }
}
