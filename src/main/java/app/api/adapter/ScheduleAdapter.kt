package app.api.adapter

import app.menu.GetProductsByIdQuery
import app.modifier.ScheduleFieldsAdapter
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.l_2
import com.apollographql.apollo3.api.json.JsonWriter as JsonWriter2

/**
 * Parses a schedule whose only own field is "__typename"; everything else comes from
 * ScheduleFieldsAdapter reading the same object.
 */
object ScheduleAdapter :b_2<GetProductsByIdQuery.Schedule2> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun a(reader: JsonReader, customScalarAdapters: l_2): GetProductsByIdQuery.Schedule2 {
    var typename: String? = null;
    while(true) {
      when (reader.d1(RESPONSE_NAMES)) {
        0 -> typename = d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment fields are read from the same object again
    reader.rewind()
    val scheduleFields = ScheduleFieldsAdapter.a(reader, customScalarAdapters)
    // typename!! throws NullPointerException if "__typename" was absent, even when the fragment
    // fields parsed.
    return GetProductsByIdQuery.Schedule2(
      typename = typename!!,
      scheduleFields = scheduleFields
    )
  }

  override fun b(
    writer: JsonWriter2,
    customScalarAdapters: l_2,
    value: GetProductsByIdQuery.Schedule2
  ) {
    writer.name("__typename")
    d_2.a.b(writer, customScalarAdapters, value.typename)
    // Fragment fields are written into the same object right after "__typename", with no field
    // name of their own.
    ScheduleFieldsAdapter.b(writer, customScalarAdapters, value.scheduleFields)
  }
}
