/*
 * Reads and writes ModifierSetFields as Apollo JSON. fromJson matches keys against RESPONSE_NAMES
 * in any order, stores each in a nullable local and constructs the result after the loop, while
 * toJson emits the five keys in a fixed order. Validators and schedule are delegated to
 * ValidatorAdapter and ModifierSetScheduleAdapter, each wrapped with obj(true), whose buffering
 * lets those adapters rewind the nested object.
 */
package app.modifier

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ModifierSetFieldsAdapter : Adapter<ModifierSetFields> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "title", "validators", "schedule")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ModifierSetFields {
    var __typename: String? = null
    var id: Int? = null
    var title: String? = null
    var validators: List<ModifierSetFields.Validator2>? = null
    var schedule: ModifierSetFields.ModifierSetSchedule? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
        2 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        // The chain reads a JSON array that may itself be null but whose elements are non-null
        // validator objects.
        3 -> validators = ValidatorAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        4 -> schedule = ModifierSetScheduleAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only typename, id and title are asserted with !!, so a response missing one of them throws
    // here, while validators and schedule stay null when absent.
    return ModifierSetFields(
      typename = __typename!!,
      id = id!!,
      title = title!!,
      validators = validators,
      schedule = schedule,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ModifierSetFields,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    writer.name("id")
    IntAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("validators")
    ValidatorAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters,
        value.validators)
    writer.name("schedule")
    ModifierSetScheduleAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.schedule)
  }
}
