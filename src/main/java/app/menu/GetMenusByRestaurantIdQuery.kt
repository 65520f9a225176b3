/*
 * Defines a GraphQL query that fetches the menus of one restaurant, given as `restId`, through
 * Apollo Kotlin. Apollo takes the query text, name and fixed id from the operation methods. It
 * writes `restId` out through `RestIdInputAdapter` and reads the JSON response through
 * `MenuListAdapter` into a tree of nested data classes. That tree runs from `Data` down to
 * `Menus`, `MenuWrapper`, `OnMenu`, `Category2`, `Product2` and `Mark2`. Menu and product
 * schedules both carry the shared `ScheduleFields` fragment.
 */
package app.menu

import app.api.adapter.MenuListAdapter
import app.api.adapter.RestIdInputAdapter
import app.modifier.ScheduleFields
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class GetMenusByRestaurantIdQuery(
    val restId: String
) : Query<GetMenusByRestaurantIdQuery.Data> {

    companion object QueryDocument {
        /**
         * Filters menus by `company_id` equal to `$restId`, and renames server fields with
         * aliases, such as `order_index` to `orderIndex`, `cover` to `image` and `tz_title` to
         * `timeZone`. The data classes below use these aliased names.
         */
        val document: String
            get() = "query GetMenusByRestaurantId(\$restId: ID!) { menus(filters: [{ company_id: { eq: \$restId }  } ]) { __typename total data { __typename ... on Menu { id title description orderIndex: order_index schedule { __typename ...ScheduleFields } categories { __typename id title description orderIndex: order_index products { __typename id title description price image: cover isSoldOut: is_sold_out marks { __typename id title image: img description } schedule { __typename ...ScheduleFields } } } } } } }  fragment TimeRangeFields on TimeInterval { __typename start end }  fragment ScheduleFields on Schedule { __typename timeZone: tz_title week: week_schedule { __typename monday { __typename ...TimeRangeFields } tuesday { __typename ...TimeRangeFields } wednesday { __typename ...TimeRangeFields } thursday { __typename ...TimeRangeFields } friday { __typename ...TimeRangeFields } saturday { __typename ...TimeRangeFields } sunday { __typename ...TimeRangeFields } } }"
    }

    /**
     * A fixed id string that Apollo sends to identify the operation; it is not computed from the
     * document text.
     */
    override fun id(): String = "6a9c24085b49a0d122936f995ab731e2bd9352c859e804df953fac4d5b3d8efb"

    override fun document(): String = document

    override fun name(): String = "GetMenusByRestaurantId"

    /**
     * `obj()` wraps `MenuListAdapter` as an Apollo object adapter, so the whole response is parsed
     * into `Data`.
     */
    override fun adapter(): Adapter<Data> = MenuListAdapter.obj()

    /**
     * The root is a field named "data" of type "Query".
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Passes the query itself so the adapter can read `restId` and write it as a variable.
        RestIdInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    data class Data(
        val menus: Menus
    ) : Query.Data

    /**
     * `total` comes from the server; entries in `data` may be null.
     */
    data class Menus(
        val __typename: String,
        val total: Int,
        val data: List<MenuWrapper?>
    )

    /**
     * Holds the fields selected by the `... on Menu` inline fragment.
     */
    data class OnMenu(
        val id: Int,
        val title: String,
        val description: String?,
        val orderIndex: Int,
        val schedule: MenuSchedule?,
        val categories: List<Category2?>?
    )

    /**
     * Wraps the `ScheduleFields` fragment for the menu-level schedule.
     */
    data class MenuSchedule(
        val __typename: String,
        val scheduleFields: ScheduleFields
    )

    data class Category2(
        val __typename: String,
        val id: Int,
        val title: String,
        val description: String?,
        val orderIndex: Int,
        val products: List<Product2?>?
    )

    data class Product2(
        val __typename: String,
        val id: Int,
        val title: String,
        val description: String?,
        val price: Int,
        val image: String?,
        val isSoldOut: Boolean,
        val marks: List<Mark2?>?,
        val schedule: ProductSchedule?
    )

    /**
     * Holds the product-level schedule. It has the same shape as MenuSchedule but is kept as a
     * separate type.
     */
    data class ProductSchedule(
        val __typename: String,
        val scheduleFields: ScheduleFields
    )

    data class Mark2(
        val __typename: String,
        val id: Int,
        val title: String,
        val image: String, //** image: img */
        val description: String?
    )

    /**
     * `onMenu` is non-null only when the item matched the `Menu` type condition.
     */
    data class MenuWrapper(
        val __typename: String,
        val onMenu: OnMenu?
    )
}
