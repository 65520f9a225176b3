/*
 * Converts one ModifierLevel1 object between JSON and its Kotlin form. In fromJson, a first pass
 * collects __typename and nestedSets, each set read by NestedSetAdapter. A rewind then lets
 * ModifierFieldsAdapter read the fragment from the same object. toJson mirrors this: it writes the
 * two fields, then the fragment fields, into an object whose braces are written by the caller.
 */
package app.api.adapter

import com.apollographql.apollo3.api.json.JsonWriter
import app.menu.GetProductsByIdQuery.ModifierLevel1
import app.modifier.ModifierFields
import app.modifier.ModifierFieldsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NodeSetsAdapter : Adapter<ModifierLevel1> {
  /**
   * Positions in this list are the indices that fromJson's when matches against.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "nestedSets"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ModifierLevel1 {
    var typename: String? = null
    var nestedSets: List<app.menu.GetProductsByIdQuery.NestedSetLevel1>? = null
    var modifierFields: ModifierFields? = null
    // The JSON may list the fields in any order, and a repeated one keeps its last value. Any
    // other index ends the pass.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 ->
            nestedSets =
                NestedSetAdapter.obj(true).list().nullable().fromJson(
                    reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Read the same object again for the fragment fields.
    reader.rewind()
    // This reads correctly only because rewind has returned the reader to the start of the object.
    modifierFields = ModifierFieldsAdapter.fromJson(reader, customScalarAdapters)
    // typename!! and modifierFields!! throw NullPointerException when absent, but nestedSets is
    // allowed to be null.
    return ModifierLevel1(
      __typename = typename!!, nestedSets = nestedSets,
        modifierFields=modifierFields!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ModifierLevel1
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("nestedSets")
    // obj(true) lets each nested set's adapter rewind, and nullable writes a null list as JSON
    // null.
    NestedSetAdapter.obj(true).list().nullable().toJson(writer,
        customScalarAdapters, value.nestedSets)
      // The fragment fields follow nestedSets in the same object, as fromJson expects when it
      // rereads it.
      ModifierFieldsAdapter.toJson(writer, customScalarAdapters, value.modifierFields)
  }
}
