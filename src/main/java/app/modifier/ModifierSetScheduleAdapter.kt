/*
 * Converts a modifier set's schedule between JSON and ModifierSetSchedule by combining the
 * object's __typename with a ScheduleFields fragment read from the same JSON object. It relies on
 * the caller having wrapped it with obj(true), so the object is buffered and rewind can restart
 * it.
 */
package app.modifier

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

object ModifierSetScheduleAdapter : Adapter<ModifierSetFields.ModifierSetSchedule> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ModifierSetFields.ModifierSetSchedule {
    var __typename: String? = null
    while (true) {
      // The loop keeps the last __typename seen and stops at the first selectName result other
      // than 0.
      if (reader.selectName(RESPONSE_NAMES) != 0) break
      __typename = StringAdapter.fromJson(reader, customScalarAdapters)
    }
    // Read the same object again for the fragment's own fields
    reader.rewind()
    val scheduleFields = ScheduleFieldsAdapter.fromJson(reader, customScalarAdapters)
    return ModifierSetFields.ModifierSetSchedule(
      typename = __typename!!,
      scheduleFields = scheduleFields
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ModifierSetFields.ModifierSetSchedule,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    ScheduleFieldsAdapter.toJson(writer, customScalarAdapters, value.scheduleFields)
  }
}
