/*
 * Builds and decodes one Apollo GraphQL query that asks the server for the menus whose company_id
 * equals a given restaurant id. Each response is read as a tree of nested types: Data, then Menus,
 * then Data1 items, then AsMenu, which holds Schedule and Category, and each Category holds
 * Product, which holds Mark and Schedule1. Every type pairs a companion map that reads a
 * ResponseReader with a marshaller that writes the same fields back through a ResponseWriter. Both
 * sides go through one RESPONSE_FIELDS array by index, so the array order, the map reads and the
 * marshaller writes must stay in step. Schedule data is read through the separately defined
 * ScheduleFields fragment.
 */
package com.zenvara.client.data.repository.menu

import com.zenvara.client.fragment.ScheduleFields
import com.zenvara.client.type.CustomType
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import okio.ByteString

/**
 * Apollo operation carrying the single restId variable; the response type is Data and the wrapped
 * data type is also Data, so no extra wrapping step exists.
 */
class GetMenusByRestaurantIdQuery(val restId: String) : Query<GetMenusByRestaurantIdQuery.Data, GetMenusByRestaurantIdQuery.Data, Operation.Variables> {
  @Transient private val variables: Operation.Variables = object : Operation.Variables() {
    // Gives the raw variable values by name, used where Apollo needs a plain map, such as
    // resolving the "Variable" argument in Data.RESPONSE_FIELDS.
    override fun valueMap(): Map<String, Any?> {
          val result = mutableMapOf<String, Any?>()
        result["restId"] = restId
        return result
      }

    // Serialization into the request JSON goes through VariablesMarshaller rather than valueMap,
    // so the ID custom-type adapter applies there.
    override fun marshaller(): InputFieldMarshaller = GetMenusByRestaurantIdQuery.VariablesMarshaller(this@GetMenusByRestaurantIdQuery)
  }

  /**
   * Same OperationName instance for every query object, shared through the companion.
   */
  override fun name(): OperationName = OPERATION_NAME

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Fixed identifier for this operation document that the request body composer can include with
   * or instead of the query text.
   */
  override fun operationId(): String = "ab5bc6b80cb46c89ff49dc6b564914e2640b373dfb6f2d392d2a803b9ad82ec6"

  /**
   * Data is already the wrapped type, so it is passed through unchanged, null included.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Entry point for parsing: Apollo calls this mapper with the reader positioned at the root
   * "data" object.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> GetMenusByRestaurantIdQuery.Data.map(reader) }

  /**
   * Delegates body building to Apollo; autoPersist and withQueryDocument decide whether the body
   * carries the operation id, the full QUERY_DOCUMENT or both.
   */
  override fun composeRequestBody(autoPersist: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters):
      ByteString = OperationRequestBodyComposer.compose(this, autoPersist, withQueryDocument, scalarTypeAdapters)

  override fun variables(): Operation.Variables = variables

  /**
   * Two queries are equal exactly when their restId strings are equal, which keeps equality in
   * line with hashCode below.
   */
  override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is GetMenusByRestaurantIdQuery) return false
    if (restId != other.restId) return false
    return true
  }

  /**
   * Hashes only restId, matching equals, so queries for the same restaurant collide as intended in
   * hash-based collections.
   */
  override fun hashCode(): Int {
    return restId.hashCode()
  }

  override fun toString(): String = "GetMenusByRestaurantIdQuery(restId=$restId)"

  /**
   * Writes the request's "variables" object; holds the query so it always writes its current
   * restId.
   */
  class VariablesMarshaller(private val query: GetMenusByRestaurantIdQuery) : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        // Written as CustomType.ID, so the ScalarTypeAdapters passed to composeRequestBody must be
        // able to encode an ID from a String.
        writer.writeCustom("restId", CustomType.ID, query.restId)
      }
    }

  /**
   * Root of the response; menus is non-null because the field is declared non-optional.
   */
  data class Data(val menus: Menus) : Operation.Data {
      override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
              writer.writeObject(RESPONSE_FIELDS[0], menus.marshaller())
          }
      }

    companion object {
        /**
         * The argument map copies the filters argument of the query; an entry of kind "Variable"
         * with variableName "restId" is filled from the operation variables, so restId "42"
         * resolves to filters [{company_id: {eq: "42"}}] when Apollo builds a cache key for this
         * field.
         */
        val RESPONSE_FIELDS:Array<ResponseField> = arrayOf(
            ResponseField.forObject("menus", "menus", mapOf<String, Any?>(
                "filters" to listOf(mapOf<String, Any?>(
                    "company_id" to mapOf<String, Any?>(
                        "eq" to mapOf<String, Any?>(
                            "kind" to "Variable",
                            "variableName" to "restId"))))), false, null)
        )

        /**
         * readObject returns null when the "menus" field is null or missing, and the !! then
         * throws NullPointerException rather than building a Data with a missing menus.
         */
        fun map(reader: ResponseReader): Data {
          val menus = reader.readObject<Menus>(RESPONSE_FIELDS[0]) { reader ->
              Menus.map(reader)
          }!!
          return Data(menus)
        }
    }
  }

  data class Menus(
    val __typename: String,
    val total: Int,
    val data: List<Data1>
  ) {
      /**
       * Writes fields in the same index order as RESPONSE_FIELDS; the list writer emits one object
       * per item in data.
       */
      fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeInt(RESPONSE_FIELDS[1], total)
            writer.writeList(RESPONSE_FIELDS[2], data, { list, listItemWriter ->
              list?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
              })
            }
        }

    companion object {
        /**
         * Index 0 is __typename, 1 total, 2 data; map and marshaller both rely on these positions.
         */
        val RESPONSE_FIELDS:Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forInt("total", "total", null, false, null),
            ResponseField.forList("data", "data", null, false, null)
          )

        /**
         * Each field is non-optional here, so any null __typename, total or data list fails at its
         * !!.
         */
        fun map(reader: ResponseReader): Menus {
          val __typename = reader.readString(RESPONSE_FIELDS[0])!!
          val total = reader.readInt(RESPONSE_FIELDS[1])!!
          // Each list element is read as an object with Data1.map; the outer !! rejects a null
          // list, and map { it!! } rejects any null element, while an empty list simply gives an
          // empty data.
          val data = reader.readList<Data1>(RESPONSE_FIELDS[2]) { reader ->
              reader.readObject<Data1> { reader ->
                  Data1.map(reader)
                }
            }!!.map { it!! }
          return Menus(__typename, total, data)
        }
      }
    }

  /**
   * One element of menus.data, which the query treats as possibly more than one type; asMenu is
   * set only when the element's type matches Menu.
   */
  data class Data1(
    val __typename: String,
    val asMenu: AsMenu?
  ) {
      fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
              writer.writeString(RESPONSE_FIELDS[0], __typename)
            // For a non-Menu element asMenu is null, so writeFragment receives null and only
            // __typename is written for that element.
            writer.writeFragment(asMenu?.marshaller())
          }
        }

    companion object {
        /**
         * The second entry reuses the __typename key but is a fragment field whose type condition
         * is "Menu"; it drives the inline ... on Menu selection.
         */
        val RESPONSE_FIELDS:Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Menu"))))
          )

        fun map(reader: ResponseReader): Data1 {
          val __typename = reader.readString(RESPONSE_FIELDS[0])!!
          // readFragment yields null when the element's __typename does not meet the Menu
          // condition, so asMenu stays null without error.
          val asMenu = reader.readFragment<AsMenu>(RESPONSE_FIELDS[1]) { reader ->
              AsMenu.map(reader)
            }
          return Data1(__typename, asMenu)
        }
      }
    }

  /**
   * Fields of a Menu element; description, schedule and categories may be null, while id, title
   * and orderIndex are required.
   */
  data class AsMenu(
    val __typename: String,
    val id: Int,
    val title: String,
    val description: String?,
    val orderIndex: Int,
    val schedule: Schedule?,
    val categories: List<Category>?
  ) {
      /**
       * Writes fields in RESPONSE_FIELDS order; nullable fields are written as null rather than
       * skipped.
       */
      fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
              writer.writeString(RESPONSE_FIELDS[0], __typename)
              writer.writeInt(RESPONSE_FIELDS[1], id)
              writer.writeString(RESPONSE_FIELDS[2], title)
              writer.writeString(RESPONSE_FIELDS[3], description)
              writer.writeInt(RESPONSE_FIELDS[4], orderIndex)
              writer.writeObject(RESPONSE_FIELDS[5], schedule?.marshaller())
              writer.writeList(RESPONSE_FIELDS[6], categories, { list, listItemWriter ->
                list?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
                })
            }
        }

    companion object {
        /**
         * The second argument is the server field name, so orderIndex is read from the aliased
         * order_index and the true flags mark description, schedule and categories as optional.
         */
        val RESPONSE_FIELDS:Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forInt("id", "id", null, false, null),
            ResponseField.forString("title", "title", null, false, null),
            ResponseField.forString("description", "description", null, true, null),
            ResponseField.forInt("orderIndex", "order_index", null, false, null),
            ResponseField.forObject("schedule", "schedule", null, true, null),
            ResponseField.forList("categories", "categories", null, true, null)
          )

        /**
         * Required fields use !! and throw on null; optional ones are kept as returned.
         */
        fun map(reader: ResponseReader): AsMenu {
          val __typename = reader.readString(RESPONSE_FIELDS[0])!!
          val id = reader.readInt(RESPONSE_FIELDS[1])!!
          val title = reader.readString(RESPONSE_FIELDS[2])!!
          val description = reader.readString(RESPONSE_FIELDS[3])
          val orderIndex = reader.readInt(RESPONSE_FIELDS[4])!!
          val schedule = reader.readObject<Schedule>(RESPONSE_FIELDS[5]) { reader ->
              Schedule.map(reader)
            }
          // A null categories list stays null through ?.map, but once the list is present each
          // element must be non-null or it!! throws.
          val categories = reader.readList<Category>(RESPONSE_FIELDS[6]) { reader ->
              reader.readObject<Category> { reader ->
                  Category.map(reader)
                }
            }?.map { it!! }
          return AsMenu(
              __typename,
              id,
              title,
              description,
              orderIndex,
              schedule,
              categories
          )
        }
      }
    }

  /**
   * Menu-level schedule whose data comes from the ScheduleFields fragment, read at the same level
   * as its own __typename.
   */
  data class Schedule(
    val __typename: String,
    val fragments: Fragments
  ) {
      fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
              writer.writeString(RESPONSE_FIELDS[0], __typename)
              // The fragment writes into the same writer, so its fields land beside __typename in
              // this object instead of inside a nested one.
              fragments.marshaller().marshal(writer)
            }
        }

    companion object {
        val RESPONSE_FIELDS:Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("__typename", "__typename", null, false, null)
          )

        /**
         * Reads __typename with index 0, then hands the same reader to Fragments.map so the
         * fragment fields come from this object too.
         */
        fun map(reader: ResponseReader): Schedule {
          val __typename = reader.readString(RESPONSE_FIELDS[0])!!
          val fragments = Fragments.map(reader)
          return Schedule(__typename, fragments)
        }
      }

    /**
     * Wrapper holding the ScheduleFields fragment data; it is required, so a Schedule always has
     * one.
     */
    data class Fragments(val scheduleFields: ScheduleFields) {
          fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
              override fun marshal(writer: ResponseWriter) {
                  writer.writeFragment(scheduleFields.marshaller())
                }
            }

      companion object {
            /**
             * The fragment field has no type condition, so the ScheduleFields fragment is read for
             * any schedule object.
             */
            val RESPONSE_FIELDS:Array<ResponseField> = arrayOf(
                ResponseField.forFragment("__typename", "__typename", null)
            )

          fun map(reader: ResponseReader): Fragments {
            // The !! throws if the reader returns no fragment data for this schedule.
            val scheduleFields = reader.readFragment<ScheduleFields>(RESPONSE_FIELDS[0]) { reader ->
                ScheduleFields.map(reader)
              }!!
            return Fragments(scheduleFields)
            }
          }
        }
    }

  /**
   * Category within a menu; products may be null, while id, title and orderIndex are required and
   * orderIndex comes from order_index.
   */
  data class Category(
    val __typename: String,
    val id: Int,
    val title: String,
    val description: String?,
    val orderIndex: Int,
    val products: List<Product>?
  ) {
      fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
              writer.writeString(RESPONSE_FIELDS[0], __typename)
              writer.writeInt(RESPONSE_FIELDS[1], id)
              writer.writeString(RESPONSE_FIELDS[2], title)
              writer.writeString(RESPONSE_FIELDS[3], description)
              writer.writeInt(RESPONSE_FIELDS[4], orderIndex)
              // Products are written one object per item; a null list passes null to the callback,
              // so the forEach is skipped.
              writer.writeList(RESPONSE_FIELDS[5], products, { list, listItemWriter ->
                list?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
                })
            }
        }

    companion object {
        val RESPONSE_FIELDS:Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forInt("id", "id", null, false, null),
            ResponseField.forString("title", "title", null, false, null),
            ResponseField.forString("description", "description", null, true, null),
            ResponseField.forInt("orderIndex", "order_index", null, false, null),
            ResponseField.forList("products", "products", null, true, null)
          )

        fun map(reader: ResponseReader): Category {
          val __typename = reader.readString(RESPONSE_FIELDS[0])!!
          val id = reader.readInt(RESPONSE_FIELDS[1])!!
          val title = reader.readString(RESPONSE_FIELDS[2])!!
          val description = reader.readString(RESPONSE_FIELDS[3])
          val orderIndex = reader.readInt(RESPONSE_FIELDS[4])!!
          // As with categories, a null products list is kept, but a present list may not contain
          // null entries.
          val products = reader.readList<Product>(RESPONSE_FIELDS[5]) { reader ->
              reader.readObject<Product> { reader ->
                  Product.map(reader)
                }
            }?.map { it!! }
          return Category(__typename, id, title, description, orderIndex, products)
        }
      }
    }

  /**
   * Product within a category; price is read as an Int and isSoldOut must always be present.
   */
  data class Product(
    val __typename: String,
    val id: Int,
    val title: String,
    val description: String?,
    val price: Int,
    val image: String?,
    val isSoldOut: Boolean,
    val marks: List<Mark>?,
    val schedule: Schedule1?
  ) {
      fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
              writer.writeString(RESPONSE_FIELDS[0], __typename)
              writer.writeInt(RESPONSE_FIELDS[1], id)
              writer.writeString(RESPONSE_FIELDS[2], title)
              writer.writeString(RESPONSE_FIELDS[3], description)
              writer.writeInt(RESPONSE_FIELDS[4], price)
              writer.writeString(RESPONSE_FIELDS[5], image)
              writer.writeBoolean(RESPONSE_FIELDS[6], isSoldOut)
              writer.writeList(RESPONSE_FIELDS[7], marks, { list, listItemWriter ->
                list?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
                })
              writer.writeObject(RESPONSE_FIELDS[8], schedule?.marshaller())
            }
        }

    companion object {
        /**
         * Server names differ from property names for two fields: image is read from cover and
         * isSoldOut from is_sold_out, matching the aliases in QUERY_DOCUMENT.
         */
        val RESPONSE_FIELDS:Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forInt("id", "id", null, false, null),
            ResponseField.forString("title", "title", null, false, null),
            ResponseField.forString("description", "description", null, true, null),
            ResponseField.forInt("price", "price", null, false, null),
            ResponseField.forString("image", "cover", null, true, null),
            ResponseField.forBoolean("isSoldOut", "is_sold_out", null, false, null),
            ResponseField.forList("marks", "marks", null, true, null),
            ResponseField.forObject("schedule", "schedule", null, true, null)
          )

        /**
         * Required fields (__typename, id, title, price, isSoldOut) use !!, so a null from the
         * server throws instead of producing a partial Product.
         */
        fun map(reader: ResponseReader): Product {
          val __typename = reader.readString(RESPONSE_FIELDS[0])!!
          val id = reader.readInt(RESPONSE_FIELDS[1])!!
          val title = reader.readString(RESPONSE_FIELDS[2])!!
          val description = reader.readString(RESPONSE_FIELDS[3])
          val price = reader.readInt(RESPONSE_FIELDS[4])!!
          val image = reader.readString(RESPONSE_FIELDS[5])
          val isSoldOut = reader.readBoolean(RESPONSE_FIELDS[6])!!
          // marks keeps the null-list-allowed, null-element-rejected rule used for the other
          // lists.
          val marks = reader.readList<Mark>(RESPONSE_FIELDS[7]) { reader ->
              reader.readObject<Mark> { reader ->
                  Mark.map(reader)
                }
            }?.map { it!! }
          // A product's schedule is optional and is null when the server sends none.
          val schedule = reader.readObject<Schedule1>(RESPONSE_FIELDS[8]) { reader ->
              Schedule1.map(reader)
            }
          return Product(
              __typename,
              id,
              title,
              description,
              price,
              image,
              isSoldOut,
              marks,
              schedule
          )
        }
      }
    }

  /**
   * Product-level schedule; same shape as Schedule but its own type, and its nested Fragments is
   * Schedule1.Fragments, distinct from Schedule.Fragments.
   */
  data class Schedule1(
    val __typename: String,
    val fragments: Fragments
  ) {
      fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
              writer.writeString(RESPONSE_FIELDS[0], __typename)
              // Like Schedule, the fragment is written into this object's writer at the same level
              // as __typename.
              fragments.marshaller().marshal(writer)
            }
        }

    companion object {
        val RESPONSE_FIELDS:Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("__typename", "__typename", null, false, null)
          )

        /**
         * Reads only index 0 directly and lets Fragments.map read the ScheduleFields data from the
         * same reader.
         */
        fun map(reader: ResponseReader): Schedule1 {
          val __typename = reader.readString(RESPONSE_FIELDS[0])!!
          val fragments = Fragments.map(reader)
          return Schedule1(__typename, fragments)
        }
      }

    /**
     * Holds the required ScheduleFields data for a product schedule.
     */
    data class Fragments(val scheduleFields: ScheduleFields) {
          fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
              override fun marshal(writer: ResponseWriter) {
                  writer.writeFragment(scheduleFields.marshaller())
                }
            }

      companion object {
            val RESPONSE_FIELDS:Array<ResponseField> = arrayOf(
                ResponseField.forFragment("__typename", "__typename", null)
            )

          fun map(reader: ResponseReader): Fragments {
            // Throws through !! when no ScheduleFields data can be read.
            val scheduleFields = reader.readFragment<ScheduleFields>(RESPONSE_FIELDS[0]) { reader ->
                ScheduleFields.map(reader)
              }!!
            return Fragments(scheduleFields)
            }
          }
        }
    }

  /**
   * Mark attached to a product; unlike Product.image, this image is required.
   */
  data class Mark(
    val __typename: String,
    val id: Int,
    val title: String,
    val image: String,
    val description: String?
  ) {
      fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
              writer.writeString(RESPONSE_FIELDS[0], __typename)
              writer.writeInt(RESPONSE_FIELDS[1], id)
              writer.writeString(RESPONSE_FIELDS[2], title)
              writer.writeString(RESPONSE_FIELDS[3], image)
              writer.writeString(RESPONSE_FIELDS[4], description)
            }
        }

    companion object {
        /**
         * image is read from the server field img; only description is optional.
         */
        val RESPONSE_FIELDS:Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forInt("id", "id", null, false, null),
            ResponseField.forString("title", "title", null, false, null),
            ResponseField.forString("image", "img", null, false, null),
            ResponseField.forString("description", "description", null, true, null)
          )

        fun map(reader: ResponseReader): Mark {
          val __typename = reader.readString(RESPONSE_FIELDS[0])!!
          val id = reader.readInt(RESPONSE_FIELDS[1])!!
          val title = reader.readString(RESPONSE_FIELDS[2])!!
          // A null img from the server makes this !! throw, failing the whole response parse.
          val image = reader.readString(RESPONSE_FIELDS[3])!!
          val description = reader.readString(RESPONSE_FIELDS[4])
          return Mark(__typename, id, title, image, description)
        }
      }
    }

  companion object {
    /**
     * Name that Apollo reports for this operation; it must match the name in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
        override fun name() = "GetMenusByRestaurantId"
      }

        /**
         * The ${'$'} pieces insert a literal dollar sign so Kotlin does not treat $restId as
         * string interpolation, and trimMargin strips the leading pipes before minify. The text
         * also carries the ScheduleFields and TimeRangeFields fragment definitions because the
         * document must define every fragment it spreads. Aliases such as orderIndex: order_index
         * must agree with the server names in each RESPONSE_FIELDS.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
      |query GetMenusByRestaurantId(${'$'}restId: ID!) {
      |  menus(filters: [{company_id: {eq: ${'$'}restId}}]) {
      |    __typename
      |    total
      |    data {
      |      __typename
      |      ... on Menu {
      |        id
      |        title
      |        description
      |        orderIndex: order_index
      |        schedule {
      |          __typename
      |          ... ScheduleFields
      |        }
      |        categories {
      |          __typename
      |          id
      |          title
      |          description
      |          orderIndex: order_index
      |          products {
      |            __typename
      |            id
      |            title
      |            description
      |            price
      |            image: cover
      |            isSoldOut: is_sold_out
      |            marks {
      |              __typename
      |              id
      |              title
      |              image: img
      |              description
      |            }
      |            schedule {
      |              __typename
      |              ... ScheduleFields
      |            }
      |          }
      |        }
      |      }
      |    }
      |  }
      |}
      |fragment ScheduleFields on Schedule {
      |  __typename
      |  timeZone: tz_title
      |  week: week_schedule {
      |    __typename
      |    monday {
      |      __typename
      |      ... TimeRangeFields
      |    }
      |    tuesday {
      |      __typename
      |      ... TimeRangeFields
      |    }
      |    wednesday {
      |      __typename
      |      ... TimeRangeFields
      |    }
      |    thursday {
      |      __typename
      |      ... TimeRangeFields
      |    }
      |    friday {
      |      __typename
      |      ... TimeRangeFields
      |    }
      |    saturday {
      |      __typename
      |      ... TimeRangeFields
      |    }
      |    sunday {
      |      __typename
      |      ... TimeRangeFields
      |    }
      |  }
      |}
      |fragment TimeRangeFields on TimeInterval {
      |  __typename
      |  start
      |  end
      |}
      """.trimMargin())
      }
}
