/*
 * Converts a product between JSON and GetProductsByIdQuery.OnProduct. fromJson loops over the
 * fields in any order, storing each in a nullable local, then builds the product and fails on a
 * missing required field. toJson writes all ten fields in the order of RESPONSE_NAMES. Nested
 * objects are delegated: marks to ItemAdapter, modifier sets to ModifiedNodeAdapter and the
 * schedule to ScheduleAdapter. The last two are wrapped with obj(true), so their adapters get a
 * buffered object they can rewind over.
 */
package app.api.adapter

import app.menu.GetProductsByIdQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ProductAdapter :Adapter<GetProductsByIdQuery.OnProduct> {
  /**
   * Each name's index is its branch number in fromJson, so adding a name here also needs a
   * matching branch, a local and a write in toJson.
   */
  private val RESPONSE_NAMES = listOf("__typename", "id", "title", "description", "price", "image", "isSoldOut", "marks", "modifierSets", "schedule")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetProductsByIdQuery.OnProduct {
    var typename: String? = null
    var id: Int? = null
    var title: String? = null
    var price: Int? = null
    var description: String? = null
    var isSoldOut: Boolean? = null
    var image: String? = null
    var marks: List<GetProductsByIdQuery.Mark2>? = null
    var modifierSets: List<GetProductsByIdQuery.ModifierSet>? = null
    var schedule: GetProductsByIdQuery.Schedule2? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
        2 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)

        4 -> price = IntAdapter.fromJson(reader, customScalarAdapters)
        5 -> image = NullableStringAdapter.fromJson(reader, customScalarAdapters)

        // isSoldOut has no default: a response without it fails when the product is built, instead
        // of being taken as false.
        6 -> isSoldOut = BooleanAdapter.fromJson(reader, customScalarAdapters)
        // Example: "marks": null gives marks == null, while "marks": [] gives an empty list; the
        // entries themselves must be non-null objects.
        7 -> marks = ItemAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)

        8 -> modifierSets = ModifiedNodeAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)

        // The schedule object is buffered with obj(true) because ScheduleAdapter rewinds it to
        // read its fragment fields a second time; a JSON null gives a null schedule.
        9 -> schedule = ScheduleAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)

        else -> break
      }
    }
    // __typename, id, title, price and isSoldOut are required here; description, image, marks,
    // modifierSets and schedule may stay null.
    return GetProductsByIdQuery.OnProduct(
      __typename = typename!!,
      id = id!!,
      title = title!!,
      price = price!!,
      description = description,
      isSoldOut = isSoldOut!!,
      image = image,
      marks = marks,
      modifierSets = modifierSets,
      schedule = schedule
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetProductsByIdQuery.OnProduct
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("id")
    IntAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("description")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    writer.name("price")
    IntAdapter.toJson(writer, customScalarAdapters, value.price)
    writer.name("image")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.image)
    writer.name("isSoldOut")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isSoldOut)
    // Null marks, modifierSets and schedule are written as JSON null rather than left out, so
    // every field name appears in the output.
    writer.name("marks")
    ItemAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.marks)
    writer.name("modifierSets")
    ModifiedNodeAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.modifierSets)
    writer.name("schedule")
    ScheduleAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.schedule)
  }
}
