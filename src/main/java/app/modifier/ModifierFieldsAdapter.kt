/*
 * Converts ModifierFields to and from Apollo JSON. fromJson collects each known key into a
 * nullable local, in whatever order the keys arrive, and builds the object once the name loop
 * ends, while toJson writes the same seven keys in a fixed order. The nested schedule goes through
 * ScheduleAdapter wrapped by obj(true) and nullable(), so a JSON null yields a null schedule.
 * Neither method opens or closes the enclosing object itself.
 */
package app.modifier

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ModifierFieldsAdapter : Adapter<ModifierFields> {
  /**
   * Each position in this list is the index that selectName returns and the when branch that
   * handles it, so reordering the list means renumbering those branches.
   */
  private val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "title", "price", "icon",
      "is_default", "schedule")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ModifierFields {
    var __typename: String? = null
    var id: Int? = null
    var title: String? = null
    var price: Int? = null
    var icon: String? = null
    var isDefault: Boolean? = null
    var schedule: ModifierFields.ModifierFieldsSchedule? = null
    while (true) {
      // A repeated key overwrites the earlier value, and any result outside 0..6 ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
        2 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> price = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        4 -> icon = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> isDefault = BooleanAdapter.fromJson(reader, customScalarAdapters)
        6 -> schedule = ScheduleAdapter.obj(true).nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // The !! on typename, id, title and isDefault throws if that key never appeared, while price,
    // icon and schedule may stay null.
    return ModifierFields(
      typename = __typename!!,
      id = id!!,
      title = title!!,
      price = price,
      icon = icon,
      isDefault = isDefault!!,
      schedule = schedule,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ModifierFields,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    writer.name("id")
    IntAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("price")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.price)
    writer.name("icon")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.icon)
    writer.name("is_default")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isDefault)
    writer.name("schedule")
    ScheduleAdapter.obj(true).nullable().toJson(writer,
        customScalarAdapters, value.schedule)
  }
}
