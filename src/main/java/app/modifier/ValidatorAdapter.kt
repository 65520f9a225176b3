/*
 * Turns one validator JSON object into a Validator2 and back, pairing its __typename with a
 * ValidatorFields fragment that ValidatorFieldsAdapter parses from the same object. It is used for
 * each list element through obj(true), which buffers each element so the rewind can replay it.
 */
package app.modifier

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

object ValidatorAdapter : Adapter<ModifierSetFields.Validator2> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ModifierSetFields.Validator2 {
    var __typename: String? = null
    while (true) {
      if (reader.selectName(RESPONSE_NAMES) != 0) break
      __typename = StringAdapter.fromJson(reader, customScalarAdapters)
    }
    // Read the same object again for the fragment's own fields
    reader.rewind()
    val validatorFields = ValidatorFieldsAdapter.fromJson(reader, customScalarAdapters)
    // The !! throws when the element carried no __typename key, even if the fragment itself
    // parsed.
    return ModifierSetFields.Validator2(
      typename = __typename!!,
      validatorFields = validatorFields
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ModifierSetFields.Validator2,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    ValidatorFieldsAdapter.toJson(writer, customScalarAdapters, value.validatorFields)
  }
}
