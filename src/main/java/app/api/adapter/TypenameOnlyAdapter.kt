/*
 * Converts one ModifierLeaf object between JSON and its Kotlin form. It carries only __typename
 * beside the fragment and has no nested list. fromJson reads __typename, rewinds, and lets
 * ModifierFieldsAdapter read the fragment from the same object. toJson writes __typename and then
 * the fragment fields into an object the caller has opened.
 */
package app.api.adapter

import com.apollographql.apollo3.api.json.JsonWriter
import app.menu.GetProductsByIdQuery.ModifierLeaf
import app.modifier.ModifierFields
import app.modifier.ModifierFieldsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter

object TypenameOnlyAdapter : Adapter<ModifierLeaf> {
  private val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ModifierLeaf {
    var typename: String? = null
    var modifierFields: ModifierFields? = null
      // Only index 0 is handled, so the loop ends at the first selectName result that is not
      // __typename. A repeated __typename keeps its last value.
      while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
              0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
          }
      }
      // Read the same object again for the fragment fields.
      reader.rewind()
      // This must come after rewind, since the loop has already consumed the object's fields.
      modifierFields = ModifierFieldsAdapter.fromJson(reader, customScalarAdapters)

      // If either __typename or the fragment is missing, !! throws NullPointerException.
      return ModifierLeaf(
          __typename = typename!!,
          modifierFields = modifierFields!!
      )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ModifierLeaf
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment fields are written into the same object right after __typename.
      ModifierFieldsAdapter.toJson(writer, customScalarAdapters, value.modifierFields)
  }
}
