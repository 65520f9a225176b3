/*
 * Converts one ModifierSet object between JSON and its Kotlin form. Unlike the level adapters, its
 * list is named modifiers, and its fragment is ModifierSetFields. fromJson first reads __typename
 * and modifiers, passing each element to GroupNodeAdapter, then rewinds and lets
 * ModifierSetFieldsAdapter read the fragment from the same object. toJson writes the two fields,
 * then the fragment fields, inside an object the caller opens.
 */
package app.api.adapter

import com.apollographql.apollo3.api.json.JsonWriter
import app.menu.GetProductsByIdQuery.ModifierSet
import app.modifier.ModifierSetFields
import app.modifier.ModifierSetFieldsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ModifiedNodeAdapter : Adapter<ModifierSet> {
  /**
   * fromJson's branch 0 and branch 1 map to these entries by position.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "modifiers"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ModifierSet {
    var typename: String? = null
    var modifiers: List<app.menu.GetProductsByIdQuery.Modifier2>? = null
    var modifierSetFields: ModifierSetFields? = null

    // Fields are taken in any order and a duplicate overwrites the earlier value. Reaching any
    // index besides 0 or 1 exits the loop.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 ->
            modifiers =
                GroupNodeAdapter.obj(true).list().nullable().fromJson(
                    reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // Read the same object again for the fragment fields.
    reader.rewind()
    // The rewind above is required because the loop has already moved past every field of this
    // object.
    modifierSetFields = ModifierSetFieldsAdapter.fromJson(reader, customScalarAdapters)

    // A missing __typename or fragment throws at !!, whereas modifiers may be null.
    return ModifierSet(
      __typename = typename!!,
      modifiers = modifiers,
      modifierSetFields = modifierSetFields!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ModifierSet
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("modifiers")
    // Each modifier is buffered through obj(true) so that GroupNodeAdapter can rewind it, and a
    // null list is written as null.
    GroupNodeAdapter.obj(true).list().nullable().toJson(writer,
        customScalarAdapters, value.modifiers)
      // These fragment fields land in the same object as modifiers, matching the two-pass read in
      // fromJson.
      ModifierSetFieldsAdapter.toJson(writer, customScalarAdapters, value.modifierSetFields)

  }
}
