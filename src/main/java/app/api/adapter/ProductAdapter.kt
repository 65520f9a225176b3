package app.api.adapter

import app.menu.GetProductsByIdQuery
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.l_2
import com.apollographql.apollo3.api.json.JsonWriter as JsonWriter2

/**
 * Parses a product. typename, id, title, price and isSoldOut are required; description, image,
 * marks, modifierSets and schedule may be null.
 */
object ProductAdapter :b_2<GetProductsByIdQuery.OnProduct> {
  private val RESPONSE_NAMES = listOf("__typename", "id", "title", "description", "price", "image", "isSoldOut", "marks", "modifierSets", "schedule")

  override fun a(reader: JsonReader, customScalarAdapters: l_2): GetProductsByIdQuery.OnProduct {
    var typename: String? = null
    var id: Int? = null
    var title: String? = null
    var price: Int? = null
    var description: String? = null
    var isSoldOut: Boolean? = null
    var image: String? = null
    var marks: List<Item?>? = null
    var modifierSets: List<ModifiedNode?>? = null
    var schedule: GetProductsByIdQuery.Schedule2? = null
    while(true) {
      // Branch numbers are positions in RESPONSE_NAMES. "price" is 4 even though its variable is
      // declared before description, so reordering the list means renumbering the branches.
      when (reader.d1(RESPONSE_NAMES)) {
        0 -> typename = d_2.a.a(reader, customScalarAdapters)
        1 -> id = d_2.b.a(reader, customScalarAdapters)
        2 -> title = d_2.a.a(reader, customScalarAdapters)
        3 -> description = d_2.i.a(reader, customScalarAdapters)

        4 -> price = d_2.b.a(reader, customScalarAdapters)
        5 -> image = d_2.i.a(reader, customScalarAdapters)

        6 -> isSoldOut = d_2.f.a(reader, customScalarAdapters)
        7 -> marks = d_2.b(
          d_2.a(
            d_2.c(
              ItemAdapter
            )
          )
        ).a(reader, customScalarAdapters)

        8 -> modifierSets = d_2.b(
          d_2.a(
            d_2.c(
              ModifiedNodeAdapter, true
            )
          )
        ).a(reader, customScalarAdapters)

        // schedule is a single object, not a list like marks and modifierSets, so its adapter
        // chain has one fewer layer.
        9 -> schedule = d_2.b(
          d_2.c(
            ScheduleAdapter, true
          )
        ).a(reader, customScalarAdapters)

        else -> break
      }
    }
    // A missing required field throws NullPointerException here, only after the whole object has
    // been consumed.
    return GetProductsByIdQuery.OnProduct(
      typename = typename!!,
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

  override fun b(
    writer: JsonWriter2,
    customScalarAdapters: l_2,
    value: GetProductsByIdQuery.OnProduct
  ) {
    writer.name("__typename")
    d_2.a.b(writer, customScalarAdapters, value.typename)
    writer.name("id")
    d_2.b.b(writer, customScalarAdapters, value.id)
    writer.name("title")
    d_2.a.b(writer, customScalarAdapters, value.title)
    writer.name("description")
    d_2.i.b(writer, customScalarAdapters, value.description)
    writer.name("price")
    d_2.b.b(writer, customScalarAdapters, value.price)
    writer.name("image")
    d_2.i.b(writer, customScalarAdapters, value.image)
    writer.name("isSoldOut")
    d_2.f.b(writer, customScalarAdapters, value.isSoldOut)
    writer.name("marks")
    d_2.b(
      d_2.a(
        d_2.c(
          ItemAdapter
        )
      )
    ).b(writer, customScalarAdapters, value.marks)
    writer.name("modifierSets")
    // Must use the same adapter chain as the read branch for "modifierSets", or written output
    // would not read back into the same shape.
    d_2.b(
      d_2.a(
        d_2.c(
          ModifiedNodeAdapter, true
        )
      )
    ).b(writer, customScalarAdapters, value.modifierSets)
    writer.name("schedule")
    d_2.b(
      d_2.c(
        ScheduleAdapter, true
      )
    ).b(writer, customScalarAdapters, value.schedule)
  }
}
