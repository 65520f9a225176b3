/*
 * Defines a GraphQL query, run through Apollo, that fetches products filtered by one id, and the
 * typed tree its response is decoded into. The document text comes from the companion object, and
 * IdInputAdapter writes the single variable. ProductsDataAdapter then parses the response into
 * Data, whose nested classes follow the document's selections level by level. Equality, hashing
 * and toString depend only on the id.
 */
package app.menu

import app.api.adapter.IdInputAdapter
import app.api.adapter.ProductsDataAdapter
import app.modifier.ModifierFields
import app.modifier.ModifierSetFields
import app.modifier.ScheduleFields
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The id fills $id in the document, where it is matched with eq inside the products filter; the
 * response still arrives as a total plus a list.
 */
class GetProductsByIdQuery(private val id: String,) : Query<GetProductsByIdQuery.Data> {
    /**
     * Kept as a fixed constant rather than computed from document(), so editing the query text
     * does not change this value.
     */
    public override fun id(): String = "80b94677882d554b049d2abbc9fcffb651d3d590e5899980275b438672ba2904"

    public override fun name(): String = "GetProductsById"

    public override fun document(): String = QueryDefinition.document()

    public override fun serializeVariables(writer: JsonWriter, customScalarAdapters:
            CustomScalarAdapters): Unit {
        // Passes the whole query rather than a value, so the adapter reads the variable from this
        // instance; the document declares $id as ID!, so it must always be written.
        IdInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() wraps the data adapter for use as an object field; it must build exactly the Data
     * shape declared below.
     */
    public override fun adapter(): Adapter<Data> = ProductsDataAdapter.obj()

    /**
     * Builds only a bare "data" field typed Query, with no child selections listed here; parsing
     * relies on the adapter from adapter().
     */
    public override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    /**
     * Public accessor for the private constructor value, which code outside the class, such as the
     * variable adapter, can use.
     */
    public fun getId(): String = id

    /**
     * Two queries are equal whenever their ids match, which keeps this consistent with hashCode
     * below.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is GetProductsByIdQuery) {
            return false
        }

        if (id != other.id) {
            return false
        }

        return true
    }

    public override fun hashCode(): Int = id.hashCode()

    public override fun toString(): String = "GetProductsByIdQuery(id=$id)"

    public data class Data(
        public val products: Products,
    ) : Query.Data

    public data class Products(
        public val total: Int,
        public val `data`: List<ProductItem>,
    )

    /**
     * onProduct is filled only when the item matches the "... on Product" inline fragment; for any
     * other __typename it is null.
     */
    public data class ProductItem(
        public val __typename: String,
        public val onProduct: OnProduct?,
    )

    /**
     * image and isSoldOut are aliases in the document for cover and is_sold_out, so the JSON keys
     * match these property names.
     */
    public data class OnProduct(
        public val __typename: String,
        public val id: Int,
        public val title: String,
        public val description: String?,
        public val price: Int,
        public val image: String?,
        public val isSoldOut: Boolean,
        public val marks: List<Mark2>?,
        public val modifierSets: List<ModifierSet>?,
        public val schedule: Schedule2?,
    )

    /**
     * image here is the alias of the server field img.
     */
    public data class Mark2(
        public val __typename: String,
        public val id: Int,
        public val title: String,
        public val image: String,
        public val description: String?,
    )

    /**
     * Top of the modifier tree; the fields selected by the ModifierSetFields fragment are grouped
     * into one object instead of being copied onto this class.
     */
    public data class ModifierSet(
        public val __typename: String,
        public val modifiers: List<Modifier2>?,
        public val modifierSetFields: ModifierSetFields,
    )

    /**
     * nestedSets is the alias of modifiers_sets; each level below repeats this modifier/set pair
     * one step deeper.
     */
    public data class Modifier2(
        public val __typename: String,
        public val nestedSets: List<NestedSet>?,
        public val modifierFields: ModifierFields,
    )

    public data class NestedSet(
        public val __typename: String,
        public val modifiers: List<ModifierLevel1>?,
        public val modifierSetFields: ModifierSetFields,
    )

    /**
     * Trace of the chain: ModifierSet, Modifier2, NestedSet, ModifierLevel1, NestedSetLevel1 and
     * so on to NestedSetLevel5 and ModifierLeaf. Counting the top set plus six nested set types
     * gives seven set layers, matching the six nestedSets selections in the document.
     */
    public data class ModifierLevel1(
        public val __typename: String,
        public val nestedSets: List<NestedSetLevel1>?,
        public val modifierFields: ModifierFields,
    )

    public data class NestedSetLevel1(
        public val __typename: String,
        public val modifiers: List<ModifierLevel2>?,
        public val modifierSetFields: ModifierSetFields,
    )

    public data class ModifierLevel2(
        public val __typename: String,
        public val nestedSets: List<NestedSetLevel2>?,
        public val modifierFields: ModifierFields,
    )

    public data class NestedSetLevel2(
        public val __typename: String,
        public val modifiers: List<ModifierLevel3>?,
        public val modifierSetFields: ModifierSetFields,
    )

    public data class ModifierLevel3(
        public val __typename: String,
        public val nestedSets: List<NestedSetLevel3>?,
        public val modifierFields: ModifierFields,
    )

    public data class NestedSetLevel3(
        public val __typename: String,
        public val modifiers: List<ModifierLevel4>?,
        public val modifierSetFields: ModifierSetFields,
    )

    public data class ModifierLevel4(
        public val __typename: String,
        public val nestedSets: List<NestedSetLevel4>?,
        public val modifierFields: ModifierFields,
    )

    public data class NestedSetLevel4(
        public val __typename: String,
        public val modifiers: List<ModifierLevel5>?,
        public val modifierSetFields: ModifierSetFields,
    )

    public data class ModifierLevel5(
        public val __typename: String,
        public val nestedSets: List<NestedSetLevel5>?,
        public val modifierFields: ModifierFields,
    )

    public data class NestedSetLevel5(
        public val __typename: String,
        public val modifiers: List<ModifierLeaf>?,
        public val modifierSetFields: ModifierSetFields,
    )

    /**
     * ModifierLeaf has no nestedSets because the document stops nesting modifier sets at this level.
     * Sets deeper than this are never fetched.
     */
    public data class ModifierLeaf(
        public val __typename: String,
        public val modifierFields: ModifierFields,
    )

    /**
     * Used only for the product's own schedule; modifier and set schedules are reached through
     * their fragment objects.
     */
    public data class Schedule2(
        public val __typename: String,
        public val scheduleFields: ScheduleFields,
    )

    /**
     * The query text is followed by its fragments. ScheduleFields is reused for product, set and
     * modifier schedules, and each of its seven weekdays selects TimeRangeFields, so adding a
     * nesting level means changing both this string and the classes above.
     */
    public companion object QueryDefinition {
        public fun document(): String = "query GetProductsById(\$id: ID!) { products(filters: [{ id: { eq: \$id }  } ]) { total data { __typename ... on Product { __typename id title description price image: cover isSoldOut: is_sold_out marks { __typename id title image: img description } modifierSets: modifiers_sets { __typename ...ModifierSetFields modifiers { __typename ...ModifierFields nestedSets: modifiers_sets { __typename ...ModifierSetFields modifiers { __typename ...ModifierFields nestedSets: modifiers_sets { __typename ...ModifierSetFields modifiers { __typename ...ModifierFields nestedSets: modifiers_sets { __typename ...ModifierSetFields modifiers { __typename ...ModifierFields nestedSets: modifiers_sets { __typename ...ModifierSetFields modifiers { __typename ...ModifierFields nestedSets: modifiers_sets { __typename ...ModifierSetFields modifiers { __typename ...ModifierFields nestedSets: modifiers_sets { __typename ...ModifierSetFields modifiers { __typename ...ModifierFields } } } } } } } } } } } } } } schedule { __typename ...ScheduleFields } } } } }  fragment ValidatorFields on Validator { __typename id value type min max }  fragment TimeRangeFields on TimeInterval { __typename start end }  fragment ScheduleFields on Schedule { __typename timeZone: tz_title week: week_schedule { __typename monday { __typename ...TimeRangeFields } tuesday { __typename ...TimeRangeFields } wednesday { __typename ...TimeRangeFields } thursday { __typename ...TimeRangeFields } friday { __typename ...TimeRangeFields } saturday { __typename ...TimeRangeFields } sunday { __typename ...TimeRangeFields } } }  fragment ModifierSetFields on ModifierSet { __typename id title validators { __typename ...ValidatorFields } schedule { __typename ...ScheduleFields } }  fragment ModifierFields on Modifier { __typename id title price icon is_default schedule { __typename ...ScheduleFields } }"
    }
}
