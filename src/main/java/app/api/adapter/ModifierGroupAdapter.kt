package app.api.adapter

import app.menu.GetProductsByIdQuery
import app.modifier.ModifierSetFieldsAdapter
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.l_2
import com.apollographql.apollo3.api.json.JsonWriter as JsonWriter2

/**
 * Reads a modifier group whose own fields and fragment fields share one JSON object, so the object
 * is parsed twice.
 */
object ModifierGroupAdapter :b_2<GetProductsByIdQuery.NestedSet> {
  private val RESPONSE_NAMES = listOf("__typename", "modifiers")

  override fun a(reader: JsonReader, customScalarAdapters: l_2): GetProductsByIdQuery.NestedSet {
    var typename: String? = null
    var modifiers: List<NodeSetFields?>? = null
    while(true) {
      when (reader.d1(RESPONSE_NAMES)) {
        0 -> typename = d_2.a.a(reader, customScalarAdapters)
        1 -> modifiers = d_2.b(d_2.a(d_2.c(NodeSetsAdapter, true))).a(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment fields are read from the same object again
    reader.rewind()
    // Must follow the rewind, or the fragment reader would start past the fields already consumed.
    val modifierSetFields = ModifierSetFieldsAdapter.a(reader, customScalarAdapters)
    return GetProductsByIdQuery.NestedSet(
        typename = typename!!,
        modifiers = modifiers,
        modifierSetFields = modifierSetFields
    )
  }

  override fun b(
    writer: JsonWriter2,
    customScalarAdapters: l_2,
    value: GetProductsByIdQuery.NestedSet
  ) {
    writer.name("__typename")
    d_2.a.b(writer, customScalarAdapters, value.typename)
    writer.name("modifiers")
    d_2.b(d_2.a(d_2.c(NodeSetsAdapter, true))).b(writer, customScalarAdapters, value.modifiers)
    // Fragment fields go into the same object after "modifiers", with no field name of their own.
    ModifierSetFieldsAdapter.b(writer, customScalarAdapters, value.modifierSetFields)
  }
}
