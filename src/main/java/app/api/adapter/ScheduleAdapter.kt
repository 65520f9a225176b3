/*
 * Reads a schedule object in two passes over the same JSON: first only __typename, then, after a
 * rewind, everything ScheduleFieldsAdapter decodes from it. The rewind works only on a buffered
 * object, which is why ProductAdapter wraps this adapter with obj(true). toJson writes __typename
 * followed by the fragment fields into the same object.
 */
package app.api.adapter

import app.menu.GetProductsByIdQuery
import app.modifier.ScheduleFieldsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

object ScheduleAdapter :Adapter<GetProductsByIdQuery.Schedule2> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetProductsByIdQuery.Schedule2 {
    var typename: String? = null;
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment fields are read from the same object again
    reader.rewind()
    // This must come after the rewind, so that both results describe the same object.
    val scheduleFields = ScheduleFieldsAdapter.fromJson(reader, customScalarAdapters)
    // A missing __typename throws NullPointerException here, after the fragment has already been
    // read.
    return GetProductsByIdQuery.Schedule2(
      __typename = typename!!,
      scheduleFields = scheduleFields
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetProductsByIdQuery.Schedule2
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    ScheduleFieldsAdapter.toJson(writer, customScalarAdapters, value.scheduleFields)
  }
}
