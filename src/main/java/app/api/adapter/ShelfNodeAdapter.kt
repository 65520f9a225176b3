/*
 * Converts one ModifierLevel2 object between JSON and its Kotlin form. fromJson's first pass reads
 * __typename and a nestedSets list whose elements go through ShelfNestedSetAdapter. After a
 * rewind, ModifierFieldsAdapter rereads the object for the fragment. toJson writes both fields,
 * then the fragment fields, without opening or closing the object itself.
 */
package app.api.adapter

import com.apollographql.apollo3.api.json.JsonWriter
import app.menu.GetProductsByIdQuery.ModifierLevel2
import app.modifier.ModifierFields
import app.modifier.ModifierFieldsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ShelfNodeAdapter : Adapter<ModifierLevel2> {
  /**
   * The indices 0 and 1 in fromJson refer to these names in this order.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "nestedSets"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ModifierLevel2 {
    var typename: String? = null
    var nestedSets: List<app.menu.GetProductsByIdQuery.NestedSetLevel2>? = null
    var modifierFields: ModifierFields? = null
    // Matching works regardless of field order, a duplicated field overwrites, and any unmatched
    // index breaks the loop.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 ->
            nestedSets =
                ShelfNestedSetAdapter.obj(true).list().nullable().fromJson(
                    reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Read the same object again for the fragment fields.
    reader.rewind()
    // Placing this before the rewind would leave the fragment adapter nothing to read, because the
    // object is already consumed.
    modifierFields = ModifierFieldsAdapter.fromJson(reader, customScalarAdapters)
    // A NullPointerException is raised if __typename or the fragment is missing, while nestedSets
    // may stay null.
    return ModifierLevel2(
      __typename = typename!!, nestedSets = nestedSets,
        modifierFields = modifierFields!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ModifierLevel2
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("nestedSets")
    // Elements are wrapped with obj(true) so their adapter can rewind, and nullable allows the
    // whole list to be null.
    ShelfNestedSetAdapter.obj(true).list().nullable().toJson(writer,
        customScalarAdapters, value.nestedSets)
      // The fragment's fields are written into this same object, after nestedSets.
      ModifierFieldsAdapter.toJson(writer, customScalarAdapters, value.modifierFields)

  }
}
