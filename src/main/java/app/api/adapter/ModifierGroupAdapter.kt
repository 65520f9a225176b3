/*
 * Builds GetProductsByIdQuery.NestedSet from one JSON object that carries both its own fields and
 * the fields of a shared fragment. The first pass reads __typename and the modifiers list. The
 * reader is then rewound, and ModifierSetFieldsAdapter reads the same object again. toJson
 * reverses this and writes the fragment fields after modifiers, inside the same object.
 */
package app.api.adapter

import app.menu.GetProductsByIdQuery
import app.modifier.ModifierSetFieldsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ModifierGroupAdapter :Adapter<GetProductsByIdQuery.NestedSet> {
  private val RESPONSE_NAMES = listOf("__typename", "modifiers")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetProductsByIdQuery.NestedSet {
    var typename: String? = null
    var modifiers: List<GetProductsByIdQuery.ModifierLevel1>? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) buffers each modifier object so that NodeSetsAdapter can rewind within it; the
        // list may be null, but its entries may not.
        1 -> modifiers = NodeSetsAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment fields are read from the same object again
    reader.rewind()
    // This call must follow the rewind, because by then the loop above has already read up to the
    // end of the object.
    val modifierSetFields = ModifierSetFieldsAdapter.fromJson(reader, customScalarAdapters)
    // __typename is required and throws NullPointerException if absent; modifiers may be null.
    return GetProductsByIdQuery.NestedSet(
        __typename = typename!!,
        modifiers = modifiers,
        modifierSetFields = modifierSetFields
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetProductsByIdQuery.NestedSet
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("modifiers")
    NodeSetsAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.modifiers)
    ModifierSetFieldsAdapter.toJson(writer, customScalarAdapters, value.modifierSetFields)
  }
}
