package app.api.adapter

import app.menu.GetProductsByIdQuery.NestedSetLevel1
import app.menu.GetProductsByIdQuery.NestedSetLevel2
import app.menu.GetProductsByIdQuery.NestedSetLevel3
import app.menu.GetProductsByIdQuery.NestedSetLevel4
import app.menu.GetProductsByIdQuery.NestedSetLevel5
import app.modifier.ModifierSetFields
import app.modifier.ModifierSetFieldsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * The nested modifier sets of levels 1 to 5, read like ModifierGroupAdapter reads level 0:
 * __typename and modifiers first, then the same object again for the ModifierSetFields fragment.
 */
private class NestedSetLevelAdapter<S, M>(
  private val modifiersAdapter: Adapter<M>,
  private val create: (String, List<M>?, ModifierSetFields) -> S,
  private val typename: (S) -> String,
  private val modifiers: (S) -> List<M>?,
  private val fields: (S) -> ModifierSetFields,
) : Adapter<S> {
  private val RESPONSE_NAMES = listOf("__typename", "modifiers")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): S {
    var typename: String? = null
    var modifiers: List<M>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> modifiers = modifiersAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    reader.rewind()
    val modifierSetFields = ModifierSetFieldsAdapter.fromJson(reader, customScalarAdapters)
    return create(typename!!, modifiers, modifierSetFields)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: S) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, typename(value))
    writer.name("modifiers")
    modifiersAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, modifiers(value))
    ModifierSetFieldsAdapter.toJson(writer, customScalarAdapters, fields(value))
  }
}

val NestedSetAdapter: Adapter<NestedSetLevel1> = NestedSetLevelAdapter(ShelfNodeAdapter,
    { t, m, f -> NestedSetLevel1(t, m, f) }, { it.__typename }, { it.modifiers }, { it.modifierSetFields })
val ShelfNestedSetAdapter: Adapter<NestedSetLevel2> = NestedSetLevelAdapter(TreeNodeAdapter,
    { t, m, f -> NestedSetLevel2(t, m, f) }, { it.__typename }, { it.modifiers }, { it.modifierSetFields })
val TreeNestedSetAdapter: Adapter<NestedSetLevel3> = NestedSetLevelAdapter(BranchNodeAdapter,
    { t, m, f -> NestedSetLevel3(t, m, f) }, { it.__typename }, { it.modifiers }, { it.modifierSetFields })
val BranchNestedSetAdapter: Adapter<NestedSetLevel4> = NestedSetLevelAdapter(LeafNodeAdapter,
    { t, m, f -> NestedSetLevel4(t, m, f) }, { it.__typename }, { it.modifiers }, { it.modifierSetFields })
val LeafNestedSetAdapter: Adapter<NestedSetLevel5> = NestedSetLevelAdapter(TypenameOnlyAdapter,
    { t, m, f -> NestedSetLevel5(t, m, f) }, { it.__typename }, { it.modifiers }, { it.modifierSetFields })
