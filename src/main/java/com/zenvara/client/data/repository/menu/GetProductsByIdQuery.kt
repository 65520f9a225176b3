/*
 * Defines an Apollo GraphQL query that fetches products filtered by one id and turns the JSON
 * response into a tree of immutable Kotlin data classes. A caller builds GetProductsByIdQuery with
 * an id, and Apollo reads the query text, name and variables from it. When the response arrives,
 * Apollo calls responseFieldMapper, which starts at Data and descends through Products, Data1 and
 * AsProduct, then through the alternating modifier-set and modifier levels. Each level reads its
 * own fields through a companion invoke, and its marshaller writes the same fields back in the
 * same order, using the same RESPONSE_FIELDS array. OPERATION_DEFINITION fixes both the response
 * shape and the nesting depth, so any edit to the query text needs matching edits to the field
 * arrays and the classes.
 */
package com.zenvara.client.data.repository.menu

import com.zenvara.client.fragment.ModifierFields
import com.zenvara.client.fragment.ModifierSetFields
import com.zenvara.client.fragment.ScheduleFields
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import okio.ByteString

/**
 * The single constructor property id is the value bound to $id. Because it is the only
 * primary-constructor property, the data-class equals, hashCode and copy consider only id, so two
 * queries built with the same id compare equal.
 */
data class GetProductsByIdQuery(val id: String) : Query<GetProductsByIdQuery.Data, GetProductsByIdQuery.Data, Operation.Variables> {
    /**
     * Returns a constant that does not depend on id, so every instance reports the same operation
     * identifier whatever id it carries.
     */
    override fun operationId(): String {
        return "63af044d1396a0ce2cc7e45f30303852edd546b0b7cd62c6728954b54f0d7174"
    }

    /**
     * Returns the minified document held in the companion, which all instances share; it contains
     * the query and the fragment definitions the query spreads.
     */
    override fun queryDocument(): String = OPERATION_DEFINITION

    /**
     * Delegates request-body building to Apollo's OperationRequestBodyComposer, passing this query
     * so the composer can read its document, name, id and variables; the two flags and the scalar
     * adapters are passed through unchanged.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    override fun name(): OperationName = OPERATION_NAME

    /**
     * This mapper is where parsing starts. Apollo hands it a ResponseReader for the response data,
     * and Data(it) resolves to the companion invoke operator rather than the constructor, because
     * the argument is a ResponseReader and not a Products.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

    /**
     * Data serves as both the raw and the wrapped type in the Query type parameters, so no
     * conversion happens and a null input is returned as null.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Writes id as a plain string under the key "id", matching the $id: ID! declaration in the
        // document. The this@GetProductsByIdQuery label makes the read go to the outer query's
        // property, not to the anonymous Variables object.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeString("id", this@GetProductsByIdQuery.id)
        }

        // Builds a new map on every call, holding the single entry "id", so a result from one call
        // is not shared with the next.
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            result["id"] = id
            return result
        }
    }

    /**
     * Returns the same Variables object on every call. Its marshaller and valueMap read id only
     * when invoked, and id is a val, so both always see the same value.
     */
    override fun variables(): Operation.Variables = variables

    /**
     * Root of the parsed result. products is non-null, so a response whose products field is null
     * or missing fails during parsing instead of producing a Data.
     */
    data class Data(public val products: Products) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                // RESPONSE_FIELDS holds one entry. The nested Products marshaller writes its own
                // fields inside that object.
                writer.writeObject(RESPONSE_FIELDS[0], products.marshaller())
            }
        }

        public companion object {
            /**
             * The arguments map mirrors filters: [{ id: { eq: $id } }] from the query text. The
             * innermost map, with kind Variable and variableName id, stands for the $id variable,
             * so the argument is resolved from this query's variables instead of being a literal.
             * The false flag marks products as a required field.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("products", "products", mapOf<String, Any>("filters" to listOf(mapOf<String, Any>("id" to mapOf<String, Any>("eq" to mapOf<String, Any>("kind" to "Variable", "variableName" to "id"))))), false, null)
                )

            /**
             * NAME_SHADOWING is suppressed because the lambda parameter reader reuses the name of
             * the outer reader; inside the lambda, reader refers to the nested reader for the
             * products object.
             */
            @Suppress("NAME_SHADOWING")
            public operator fun invoke(reader: ResponseReader): Data {
                // readObject gives Products(reader) a reader scoped to the products object. The !!
                // turns a null products value into a NullPointerException, which aborts parsing of
                // the whole response.
                val products = reader.readObject<Products>(RESPONSE_FIELDS[0]) { reader -> Products(reader) }!!
                return Data(products = products)
            }
        }
    }

    /**
     * Wrapper around the filtered result, in which total and the data list are both required. The
     * code never checks total against data.size; for example, a response with total 3 and two
     * items is accepted as it is.
     */
    data class Products(
        public val __typename: String,
        public val total: Int,
        public val `data`: List<Data1>
    ) {
        public fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeInt(RESPONSE_FIELDS[1], total)
                // value is the list passed in. The ?. covers a null list even though data is
                // declared non-null here, and each item writes itself as a nested object through
                // its own marshaller.
                writer.writeList(RESPONSE_FIELDS[2], `data`) { value, listItemWriter ->
                    value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
                }
            }
        }

        public companion object {
            /**
             * Position matters: invoke and marshal address this array by index (0 is __typename, 1
             * is total, 2 is data), so inserting an entry means shifting every index that follows
             * it.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("total", "total", null, false, null),
                ResponseField.forList("data", "data", null, false, null)
                )

            @Suppress("NAME_SHADOWING")
            public operator fun invoke(reader: ResponseReader): Products = reader.run {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val total = reader.readInt(RESPONSE_FIELDS[1])!!
                // Each list item is read as an object and handed to Data1. The !! rejects a null
                // list, and map { it!! } rejects any null element: for data [ {...}, null ],
                // parsing throws on the second item rather than dropping it. The map also produces
                // a List<Data1> with a non-null element type.
                val `data` = reader.readList<Data1>(RESPONSE_FIELDS[2]) { reader ->
                    reader.readObject<Data1> { reader -> Data1(reader) }
                }!!.map { it!! }
                Products(__typename = __typename, total = total, `data` = `data`)
            }
        }
    }

    /**
     * One entry of the data list. Only __typename is always present; the Product-specific fields
     * live in asProduct, which is filled only when the entry's type matches the Product condition.
     */
    data class Data1(
        public val __typename: String,
        public val asProduct: AsProduct?
    ) {
        public fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // For an entry that is not a Product, asProduct is null and null is passed to
                // writeFragment; in that case the Product fields are not written from here.
                writer.writeFragment(asProduct?.marshaller())
            }
        }

        public companion object {
            /**
             * The second entry is a fragment field guarded by typeCondition("Product"), which
             * models the inline "... on Product" selection. Both entries use __typename as their
             * name because the fragment's fields sit in the same JSON object as __typename.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false,
                    null), ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Product")))))

            @Suppress("NAME_SHADOWING")
            public operator fun invoke(reader: ResponseReader): Data1 = reader.run {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // readFragment checks the type condition against the object's __typename. An entry
                // with __typename "Product" yields an AsProduct built from the same object; any
                // other typename, such as "Combo", yields null.
                val asProduct = reader.readFragment<AsProduct>(RESPONSE_FIELDS[1]) { reader -> AsProduct(reader) }
                Data1(__typename = __typename, asProduct = asProduct)
            }
        }
    }

    /**
     * Product fields selected by the inline fragment. The Kotlin names follow the query's aliases
     * rather than the server's field names: image reads cover, isSoldOut reads is_sold_out and
     * modifierSets reads modifiers_sets. The nullable properties are exactly the ones marked
     * optional in RESPONSE_FIELDS.
     */
    data class AsProduct(
        public val __typename: String,
        public val id: Int,
        public val title: String,
        public val description: String?,
        public val price: Int,
        public val image: String?,
        public val isSoldOut: Boolean,
        public val marks: List<Mark>?,
        public val modifierSets: List<ModifierSet>?,
        public val schedule: Schedule?
    ) {
        /**
         * Writes all ten fields in the positional order of RESPONSE_FIELDS. Nullable values such
         * as description and image are handed to the writer as null when they are absent.
         */
        public fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeInt(RESPONSE_FIELDS[1], id)
                writer.writeString(RESPONSE_FIELDS[2], title)
                writer.writeString(RESPONSE_FIELDS[3], description)
                writer.writeInt(RESPONSE_FIELDS[4], price)
                writer.writeString(RESPONSE_FIELDS[5], image)
                writer.writeBoolean(RESPONSE_FIELDS[6], isSoldOut)
                // The two list writers follow the same pattern: a null list is passed through, and
                // each present item is written as a nested object by its own marshaller.
                writer.writeList(RESPONSE_FIELDS[7], marks) { value, listItemWriter ->
                    value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
                }
                writer.writeList(RESPONSE_FIELDS[8], modifierSets) { value, listItemWriter ->
                    value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
                }
                // schedule?.marshaller() is null when the product has no schedule, so the writer
                // receives no nested marshaller for that field.
                writer.writeObject(RESPONSE_FIELDS[9], schedule?.marshaller())
            }
        }

        public companion object {
            /**
             * Each entry pairs a response name with a server field name, and three of them differ:
             * image/cover, isSoldOut/is_sold_out and modifierSets/modifiers_sets. The fourth
             * argument is the optional flag, true for description, image, marks, modifierSets and
             * schedule. Those are the values invoke reads without !!.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false,
                    null), ResponseField.forInt("id", "id", null, false, null), ResponseField.forString("title", "title", null, false, null),
                    ResponseField.forString("description", "description", null, true, null), ResponseField.forInt("price", "price", null, false, null),
                    ResponseField.forString("image", "cover", null, true, null), ResponseField.forBoolean("isSoldOut", "is_sold_out", null, false, null),
                    ResponseField.forList("marks", "marks", null, true, null), ResponseField.forList("modifierSets", "modifiers_sets", null, true,
                    null), ResponseField.forObject("schedule", "schedule", null, true, null))

            @Suppress("NAME_SHADOWING")
            public operator fun invoke(reader: ResponseReader): AsProduct = reader.run {
                // Required scalars are unwrapped with !!. A product missing id, title, price or
                // isSoldOut makes parsing fail with a NullPointerException, while a missing
                // description or image only leaves that property null.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val id = reader.readInt(RESPONSE_FIELDS[1])!!
                val title = reader.readString(RESPONSE_FIELDS[2])!!
                val description = reader.readString(RESPONSE_FIELDS[3])
                val price = reader.readInt(RESPONSE_FIELDS[4])!!
                val image = reader.readString(RESPONSE_FIELDS[5])
                val isSoldOut = reader.readBoolean(RESPONSE_FIELDS[6])!!
                // marks may be absent as a whole, because ?.map keeps a null list null, but a null
                // element inside a present list throws at it!!. For example, null gives marks =
                // null, [] gives an empty list, and [null] fails.
                val marks = reader.readList<Mark>(RESPONSE_FIELDS[7]) { reader ->
                    reader.readObject<Mark> { reader -> Mark(reader) }
                }?.map { it!! }
                // modifierSets follows the same null rules as marks. Each element starts the
                // modifier tree at ModifierSet, so parsing a product walks every nested set and
                // modifier it contains.
                val modifierSets = reader.readList<ModifierSet>(RESPONSE_FIELDS[8]) { reader ->
                    reader.readObject<ModifierSet> { reader -> ModifierSet(reader) }
                }?.map { it!! }
                // The schedule object is optional; when it is present, its nested reader builds a
                // Schedule, which reads __typename and the ScheduleFields fragment.
                val schedule = reader.readObject<Schedule>(RESPONSE_FIELDS[9]) { reader -> Schedule(reader) }
                AsProduct(__typename = __typename, id = id, title = title, description = description, price =
                    price,   image = image, isSoldOut = isSoldOut, marks = marks, modifierSets =
                    modifierSets, schedule = schedule)
            }
        }
    }

    /**
     * A mark attached to a product. image is read from the img field and, unlike the product's
     * image, is required, so a mark without img fails to parse.
     */
    data class Mark(
        public val __typename: String,
        public val id: Int,
        public val title: String,
        public val image: String,
        public val description: String?
    ) {
        public fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeInt(RESPONSE_FIELDS[1], id)
                writer.writeString(RESPONSE_FIELDS[2], title)
                writer.writeString(RESPONSE_FIELDS[3], image)
                writer.writeString(RESPONSE_FIELDS[4], description)
            }
        }

        public companion object {
            /**
             * Positions are 0 __typename, 1 id, 2 title, 3 image (server name img) and 4
             * description, the only optional field of a mark.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false,
                    null), ResponseField.forInt("id", "id", null, false, null), ResponseField.forString("title", "title", null, false, null),
                    ResponseField.forString("image", "img", null, false, null), ResponseField.forString("description", "description", null, true, null))

            @Suppress("NAME_SHADOWING")
            public operator fun invoke(reader: ResponseReader): Mark = reader.run {
                // Four of the five fields use !!, so only description may be null in the resulting
                // Mark.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val id = reader.readInt(RESPONSE_FIELDS[1])!!
                val title = reader.readString(RESPONSE_FIELDS[2])!!
                val image = reader.readString(RESPONSE_FIELDS[3])!!
                val description = reader.readString(RESPONSE_FIELDS[4])
                Mark(__typename = __typename,  id = id, title = title, image = image, description = description)
            }
        }
    }

    /**
     * Top level of the modifier tree, read from AsProduct.modifierSets. The set's own data comes
     * from the ModifierSetFields fragment held in fragments. Its modifiers list leads to Modifier,
     * and from there sets and modifiers alternate down to Modifier6.
     */
    data class ModifierSet(
        public val __typename: String,
        public val modifiers: List<Modifier>?,
        public val fragments: Fragments
    ) {
        public fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeList(RESPONSE_FIELDS[1], modifiers) { value, listItemWriter ->
                    value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
                }
                // The fragment is written into the same writer rather than as a nested object,
                // because the fragment's fields belong to the same JSON object as __typename and
                // modifiers.
                fragments.marshaller().marshal(writer)
            }
        }

        /**
         * Holds the named fragment spread "... ModifierSetFields"; that fragment's class reads its
         * own fields from the reader it receives.
         */
        public data class Fragments(
            public val modifierSetFields: ModifierSetFields
        ) {
            public fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeFragment(modifierSetFields.marshaller())
                }
            }

            public companion object {
                /**
                 * forFragment with null conditions means the spread applies to every object at
                 * this position, unlike the Product condition in Data1.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                @Suppress("NAME_SHADOWING")
                public operator fun invoke(reader: ResponseReader): Fragments = reader.run {
                    // The !! makes a null fragment result abort parsing with a
                    // NullPointerException, so every ModifierSet carries a ModifierSetFields
                    // value.
                    val modifierSetFields = reader.readFragment<ModifierSetFields>(RESPONSE_FIELDS[0]) { reader -> ModifierSetFields(reader) }!!
                    Fragments(modifierSetFields = modifierSetFields)
                }
            }
        }

        public companion object {
            /**
             * Position 0 is __typename and position 1 is the optional modifiers list; invoke and
             * marshal address both by index.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false,
                    null), ResponseField.forList("modifiers", "modifiers", null, true, null), ResponseField.forString("__typename", "__typename", null,
                    false, null))

            @Suppress("NAME_SHADOWING")
            public operator fun invoke(reader: ResponseReader): ModifierSet = reader.run {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // modifiers is optional: a null list stays null, an empty list stays empty, and
                // each element of a present list must be non-null or it!! throws.
                val modifiers = reader.readList<Modifier>(RESPONSE_FIELDS[1]) { reader ->
                    reader.readObject<Modifier> { reader -> Modifier(reader) }
                }?.map { it!! }
                // Fragments reads from the same reader, not from a nested one, so the fragment's
                // fields are taken from the current set object once __typename and modifiers have
                // been read.
                val fragments = Fragments(reader)
                ModifierSet(__typename = __typename, modifiers = modifiers, fragments = fragments)
            }
        }
    }

    /**
     * Second level of the tree: one modifier inside a top-level set. Its own data comes from the
     * ModifierFields fragment, and nestedSets (server field modifiers_sets) holds the sets nested
     * under this modifier, parsed as NestedSet.
     */
    data class Modifier(
        public val __typename: String,
        public val nestedSets: List<NestedSet>?,
        public val fragments: Fragments
    ) {
        public fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeList(RESPONSE_FIELDS[1], nestedSets) { value, listItemWriter ->
                    value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
                }
                // As in ModifierSet, the fragment's fields are written into the current object,
                // after __typename and the nestedSets list.
                fragments.marshaller().marshal(writer)
            }
        }

        /**
         * Wraps the ModifierFields spread. It has the same shape as the set-level Fragments
         * classes but carries modifier data instead of set data.
         */
        public data class Fragments(
            public val modifierFields: ModifierFields
        ) {
            public fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeFragment(modifierFields.marshaller())
                }
            }

            public companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                @Suppress("NAME_SHADOWING")
                public operator fun invoke(reader: ResponseReader): Fragments = reader.run {
                    // The !! requires a ModifierFields value for every modifier; a null result
                    // aborts parsing.
                    val modifierFields = reader.readFragment<ModifierFields>(RESPONSE_FIELDS[0]) { reader -> ModifierFields(reader) }!!
                    Fragments(modifierFields = modifierFields)
                }
            }
        }

        public companion object {
            /**
             * Position 1 maps the response name nestedSets to the server field modifiers_sets, the
             * alias used in the query. The reader looks values up by response name, so the JSON
             * key it reads is nestedSets.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false,
                    null), ResponseField.forList("nestedSets", "modifiers_sets", null, true, null), ResponseField.forString("__typename", "__typename", null,
                    false, null))

            @Suppress("NAME_SHADOWING")
            public operator fun invoke(reader: ResponseReader): Modifier = reader.run {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // Each nested set is parsed with NestedSet. A null list stays null, and a null
                // item throws.
                val nestedSets = reader.readList<NestedSet>(RESPONSE_FIELDS[1]) { reader ->
                    reader.readObject<NestedSet> { reader -> NestedSet(reader) }
                }?.map { it!! }
                val fragments = Fragments(reader)
                Modifier(__typename = __typename, nestedSets = nestedSets, fragments = fragments)
            }
        }
    }

    /**
     * Second set level, counting ModifierSet as the first: a set nested under a Modifier. Its
     * fields and null rules are the same as ModifierSet's; it has its own class because each depth
     * of the query selection gets a separate type.
     */
    data class NestedSet(
        public val __typename: String,
        public val modifiers: List<Modifier1>?,
        public val fragments: Fragments
    ) {
        public fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeList(RESPONSE_FIELDS[1], modifiers) { value, listItemWriter ->
                    value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
                }
                fragments.marshaller().marshal(writer)
            }
        }

        /**
         * Same ModifierSetFields wrapper as in ModifierSet, repeated for this depth.
         */
        public data class Fragments(
            public val modifierSetFields: ModifierSetFields
        ) {
            public fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeFragment(modifierSetFields.marshaller())
                }
            }

            public companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                @Suppress("NAME_SHADOWING")
                public operator fun invoke(reader: ResponseReader): Fragments = reader.run {
                    val modifierSetFields = reader.readFragment<ModifierSetFields>(RESPONSE_FIELDS[0]) { reader -> ModifierSetFields(reader) }!!
                    Fragments(modifierSetFields = modifierSetFields)
                }
            }
        }

        public companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false,
                    null), ResponseField.forList("modifiers", "modifiers", null, true, null), ResponseField.forString("__typename", "__typename", null,
                    false, null))

            @Suppress("NAME_SHADOWING")
            public operator fun invoke(reader: ResponseReader): NestedSet = reader.run {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // The modifiers here are parsed as Modifier1, the next modifier level down.
                val modifiers = reader.readList<Modifier1>(RESPONSE_FIELDS[1]) { reader ->
                    reader.readObject<Modifier1> { reader -> Modifier1(reader) }
                }?.map { it!! }
                // Read from the same reader after modifiers, so the fragment sees this nested
                // set's object.
                val fragments = Fragments(reader)
                NestedSet(__typename = __typename, modifiers = modifiers, fragments = fragments)
            }
        }
    }

    /**
     * Second modifier level, a modifier inside a NestedSet. Its fields are the same as Modifier's,
     * and its nestedSets become NestedSet1.
     */
    data class Modifier1(
        public val __typename: String,
        public val nestedSets: List<NestedSet1>?,
        public val fragments: Fragments
    ) {
        public fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeList(RESPONSE_FIELDS[1], nestedSets) { value, listItemWriter ->
                    value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
                }
                fragments.marshaller().marshal(writer)
            }
        }

        public data class Fragments(
            public val modifierFields: ModifierFields
        ) {
            public fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeFragment(modifierFields.marshaller())
                }
            }

            public companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                @Suppress("NAME_SHADOWING")
                public operator fun invoke(reader: ResponseReader): Fragments = reader.run {
                    val modifierFields = reader.readFragment<ModifierFields>(RESPONSE_FIELDS[0]) { reader -> ModifierFields(reader) }!!
                    Fragments(modifierFields = modifierFields)
                }
            }
        }

        public companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false,
                    null), ResponseField.forList("nestedSets", "modifiers_sets", null, true, null), ResponseField.forString("__typename", "__typename", null,
                    false, null))

            @Suppress("NAME_SHADOWING")
            public operator fun invoke(reader: ResponseReader): Modifier1 = reader.run {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // Descends one more level into NestedSet1, with the same null rules as every other
                // list in the tree.
                val nestedSets = reader.readList<NestedSet1>(RESPONSE_FIELDS[1]) { reader ->
                    reader.readObject<NestedSet1> { reader -> NestedSet1(reader) }
                }?.map { it!! }
                val fragments = Fragments(reader)
                Modifier1(__typename = __typename, nestedSets = nestedSets, fragments = fragments)
            }
        }
    }

    /**
     * Third set level, under Modifier1; its modifiers become Modifier2.
     */
    data class NestedSet1(
        public val __typename: String,
        public val modifiers: List<Modifier2>?,
        public val fragments: Fragments
    ) {
        public fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeList(RESPONSE_FIELDS[1], modifiers) { value, listItemWriter ->
                    value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
                }
                fragments.marshaller().marshal(writer)
            }
        }

        public data class Fragments(
            public val modifierSetFields: ModifierSetFields
        ) {
            public fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeFragment(modifierSetFields.marshaller())
                }
            }

            public companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                @Suppress("NAME_SHADOWING")
                public operator fun invoke(reader: ResponseReader): Fragments = reader.run {
                    val modifierSetFields = reader.readFragment<ModifierSetFields>(RESPONSE_FIELDS[0]) { reader -> ModifierSetFields(reader) }!!
                    Fragments(modifierSetFields = modifierSetFields)
                }
            }
        }

        public companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false,
                    null), ResponseField.forList("modifiers", "modifiers", null, true, null), ResponseField.forString("__typename", "__typename", null,
                    false, null))

            @Suppress("NAME_SHADOWING")
            public operator fun invoke(reader: ResponseReader): NestedSet1 = reader.run {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val modifiers = reader.readList<Modifier2>(RESPONSE_FIELDS[1]) { reader ->
                    reader.readObject<Modifier2> { reader -> Modifier2(reader) }
                }?.map { it!! }
                val fragments = Fragments(reader)
                // The constructed NestedSet1 keeps the possibly null modifiers list and the
                // required fragment wrapper.
                NestedSet1(__typename = __typename, modifiers = modifiers, fragments = fragments)
            }
        }
    }

    /**
     * Third modifier level; its nestedSets become NestedSet2.
     */
    data class Modifier2(
        public val __typename: String,
        public val nestedSets: List<NestedSet2>?,
        public val fragments: Fragments
    ) {
        public fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeList(RESPONSE_FIELDS[1], nestedSets) { value, listItemWriter ->
                    value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
                }
                fragments.marshaller().marshal(writer)
            }
        }

        public data class Fragments(
            public val modifierFields: ModifierFields
        ) {
            public fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeFragment(modifierFields.marshaller())
                }
            }

            public companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                @Suppress("NAME_SHADOWING")
                public operator fun invoke(reader: ResponseReader): Fragments = reader.run {
                    val modifierFields = reader.readFragment<ModifierFields>(RESPONSE_FIELDS[0]) { reader -> ModifierFields(reader) }!!
                    Fragments(modifierFields = modifierFields)
                }
            }
        }

        public companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false,
                    null), ResponseField.forList("nestedSets", "modifiers_sets", null, true, null), ResponseField.forString("__typename", "__typename", null,
                    false, null))

            @Suppress("NAME_SHADOWING")
            public operator fun invoke(reader: ResponseReader): Modifier2 = reader.run {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val nestedSets = reader.readList<NestedSet2>(RESPONSE_FIELDS[1]) { reader ->
                    reader.readObject<NestedSet2> { reader -> NestedSet2(reader) }
                }?.map { it!! }
                val fragments = Fragments(reader)
                Modifier2(__typename = __typename, nestedSets = nestedSets, fragments = fragments)
            }
        }
    }

    /**
     * Fourth set level, under Modifier2; its modifiers become Modifier3.
     */
    data class NestedSet2(
        public val __typename: String,
        public val modifiers: List<Modifier3>?,
        public val fragments: Fragments
    ) {
        public fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeList(RESPONSE_FIELDS[1], modifiers) { value, listItemWriter ->
                    value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
                }
                fragments.marshaller().marshal(writer)
            }
        }

        public data class Fragments(
            public val modifierSetFields: ModifierSetFields
        ) {
            public fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeFragment(modifierSetFields.marshaller())
                }
            }

            public companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                @Suppress("NAME_SHADOWING")
                public operator fun invoke(reader: ResponseReader): Fragments = reader.run {
                    val modifierSetFields = reader.readFragment<ModifierSetFields>(RESPONSE_FIELDS[0]) { reader -> ModifierSetFields(reader) }!!
                    Fragments(modifierSetFields = modifierSetFields)
                }
            }
        }

        public companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false,
                    null), ResponseField.forList("modifiers", "modifiers", null, true, null), ResponseField.forString("__typename", "__typename", null,
                    false, null))

            @Suppress("NAME_SHADOWING")
            public operator fun invoke(reader: ResponseReader): NestedSet2 = reader.run {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val modifiers = reader.readList<Modifier3>(RESPONSE_FIELDS[1]) { reader ->
                    reader.readObject<Modifier3> { reader -> Modifier3(reader) }
                }?.map { it!! }
                val fragments = Fragments(reader)
                NestedSet2(__typename = __typename, modifiers = modifiers, fragments = fragments)
            }
        }
    }

    /**
     * Fourth modifier level; its nestedSets become NestedSet3.
     */
    data class Modifier3(
        public val __typename: String,
        public val nestedSets: List<NestedSet3>?,
        public val fragments: Fragments
    ) {
        public fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeList(RESPONSE_FIELDS[1], nestedSets) { value, listItemWriter ->
                    value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
                }
                fragments.marshaller().marshal(writer)
            }
        }

        public data class Fragments(
            public val modifierFields: ModifierFields
        ) {
            public fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeFragment(modifierFields.marshaller())
                }
            }

            public companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                @Suppress("NAME_SHADOWING")
                public operator fun invoke(reader: ResponseReader): Fragments = reader.run {
                    val modifierFields = reader.readFragment<ModifierFields>(RESPONSE_FIELDS[0]) { reader -> ModifierFields(reader) }!!
                    Fragments(modifierFields = modifierFields)
                }
            }
        }

        public companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false,
                    null), ResponseField.forList("nestedSets", "modifiers_sets", null, true, null), ResponseField.forString("__typename", "__typename", null,
                    false, null))

            @Suppress("NAME_SHADOWING")
            public operator fun invoke(reader: ResponseReader): Modifier3 = reader.run {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val nestedSets = reader.readList<NestedSet3>(RESPONSE_FIELDS[1]) { reader ->
                    reader.readObject<NestedSet3> { reader -> NestedSet3(reader) }
                }?.map { it!! }
                val fragments = Fragments(reader)
                Modifier3(__typename = __typename, nestedSets = nestedSets, fragments = fragments)
            }
        }
    }

    /**
     * Fifth set level, under Modifier3; its modifiers become Modifier4.
     */
    data class NestedSet3(
        public val __typename: String,
        public val modifiers: List<Modifier4>?,
        public val fragments: Fragments
    ) {
        public fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeList(RESPONSE_FIELDS[1], modifiers) { value, listItemWriter ->
                    value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
                }
                fragments.marshaller().marshal(writer)
            }
        }

        public data class Fragments(
            public val modifierSetFields: ModifierSetFields
        ) {
            public fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeFragment(modifierSetFields.marshaller())
                }
            }

            public companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                @Suppress("NAME_SHADOWING")
                public operator fun invoke(reader: ResponseReader): Fragments = reader.run {
                    val modifierSetFields = reader.readFragment<ModifierSetFields>(RESPONSE_FIELDS[0]) { reader -> ModifierSetFields(reader) }!!
                    Fragments(modifierSetFields = modifierSetFields)
                }
            }
        }

        public companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false,
                    null), ResponseField.forList("modifiers", "modifiers", null, true, null), ResponseField.forString("__typename", "__typename", null,
                    false, null))

            @Suppress("NAME_SHADOWING")
            public operator fun invoke(reader: ResponseReader): NestedSet3 = reader.run {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val modifiers = reader.readList<Modifier4>(RESPONSE_FIELDS[1]) { reader ->
                    reader.readObject<Modifier4> { reader -> Modifier4(reader) }
                }?.map { it!! }
                val fragments = Fragments(reader)
                NestedSet3(__typename = __typename, modifiers = modifiers, fragments = fragments)
            }
        }
    }

    /**
     * Fifth modifier level; its nestedSets become NestedSet4.
     */
    data class Modifier4(
        public val __typename: String,
        public val nestedSets: List<NestedSet4>?,
        public val fragments: Fragments
    ) {
        public fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeList(RESPONSE_FIELDS[1], nestedSets) { value, listItemWriter ->
                    value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
                }
                fragments.marshaller().marshal(writer)
            }
        }

        public data class Fragments(
            public val modifierFields: ModifierFields
        ) {
            public fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeFragment(modifierFields.marshaller())
                }
            }

            public companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                @Suppress("NAME_SHADOWING")
                public operator fun invoke(reader: ResponseReader): Fragments = reader.run {
                    val modifierFields = reader.readFragment<ModifierFields>(RESPONSE_FIELDS[0]) { reader -> ModifierFields(reader) }!!
                    Fragments(modifierFields = modifierFields)
                }
            }
        }

        public companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false,
                    null), ResponseField.forList("nestedSets", "modifiers_sets", null, true, null), ResponseField.forString("__typename", "__typename", null,
                    false, null))

            @Suppress("NAME_SHADOWING")
            public operator fun invoke(reader: ResponseReader): Modifier4 = reader.run {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val nestedSets = reader.readList<NestedSet4>(RESPONSE_FIELDS[1]) { reader ->
                    reader.readObject<NestedSet4> { reader -> NestedSet4(reader) }
                }?.map { it!! }
                val fragments = Fragments(reader)
                Modifier4(__typename = __typename, nestedSets = nestedSets, fragments = fragments)
            }
        }
    }

    /**
     * Sixth set level, under Modifier4; its modifiers become Modifier5.
     */
    data class NestedSet4(
        public val __typename: String,
        public val modifiers: List<Modifier5>?,
        public val fragments: Fragments
    ) {
        public fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeList(RESPONSE_FIELDS[1], modifiers) { value, listItemWriter ->
                    value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
                }
                fragments.marshaller().marshal(writer)
            }
        }

        public data class Fragments(
            public val modifierSetFields: ModifierSetFields
        ) {
            public fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeFragment(modifierSetFields.marshaller())
                }
            }

            public companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                @Suppress("NAME_SHADOWING")
                public operator fun invoke(reader: ResponseReader): Fragments = reader.run {
                    val modifierSetFields = reader.readFragment<ModifierSetFields>(RESPONSE_FIELDS[0]) { reader -> ModifierSetFields(reader) }!!
                    Fragments(modifierSetFields = modifierSetFields)
                }
            }
        }

        public companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false,
                    null), ResponseField.forList("modifiers", "modifiers", null, true, null), ResponseField.forString("__typename", "__typename", null,
                    false, null))

            @Suppress("NAME_SHADOWING")
            public operator fun invoke(reader: ResponseReader): NestedSet4 = reader.run {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val modifiers = reader.readList<Modifier5>(RESPONSE_FIELDS[1]) { reader ->
                    reader.readObject<Modifier5> { reader -> Modifier5(reader) }
                }?.map { it!! }
                val fragments = Fragments(reader)
                NestedSet4(__typename = __typename, modifiers = modifiers, fragments = fragments)
            }
        }
    }

    /**
     * Sixth modifier level; its nestedSets become NestedSet5, the deepest set level.
     */
    data class Modifier5(
        public val __typename: String,
        public val nestedSets: List<NestedSet5>?,
        public val fragments: Fragments
    ) {
        public fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeList(RESPONSE_FIELDS[1], nestedSets) { value, listItemWriter ->
                    value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
                }
                fragments.marshaller().marshal(writer)
            }
        }

        public data class Fragments(
            public val modifierFields: ModifierFields
        ) {
            public fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeFragment(modifierFields.marshaller())
                }
            }

            public companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                @Suppress("NAME_SHADOWING")
                public operator fun invoke(reader: ResponseReader): Fragments = reader.run {
                    val modifierFields = reader.readFragment<ModifierFields>(RESPONSE_FIELDS[0]) { reader -> ModifierFields(reader) }!!
                    Fragments(modifierFields = modifierFields)
                }
            }
        }

        public companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false,
                    null), ResponseField.forList("nestedSets", "modifiers_sets", null, true, null), ResponseField.forString("__typename", "__typename", null,
                    false, null))

            @Suppress("NAME_SHADOWING")
            public operator fun invoke(reader: ResponseReader): Modifier5 = reader.run {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val nestedSets = reader.readList<NestedSet5>(RESPONSE_FIELDS[1]) { reader ->
                    reader.readObject<NestedSet5> { reader -> NestedSet5(reader) }
                }?.map { it!! }
                val fragments = Fragments(reader)
                Modifier5(__typename = __typename, nestedSets = nestedSets, fragments = fragments)
            }
        }
    }

    /**
     * Seventh and deepest set level, under Modifier5. Its modifiers become Modifier6, which has no
     * nested sets of its own.
     */
    data class NestedSet5(
        public val __typename: String,
        public val modifiers: List<Modifier6>?,
        public val fragments: Fragments
    ) {
        public fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeList(RESPONSE_FIELDS[1], modifiers) { value, listItemWriter ->
                    value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
                }
                fragments.marshaller().marshal(writer)
            }
        }

        public data class Fragments(
            public val modifierSetFields: ModifierSetFields
        ) {
            public fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeFragment(modifierSetFields.marshaller())
                }
            }

            public companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                @Suppress("NAME_SHADOWING")
                public operator fun invoke(reader: ResponseReader): Fragments = reader.run {
                    val modifierSetFields = reader.readFragment<ModifierSetFields>(RESPONSE_FIELDS[0]) { reader -> ModifierSetFields(reader) }!!
                    Fragments(modifierSetFields = modifierSetFields)
                }
            }
        }

        public companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false,
                    null), ResponseField.forList("modifiers", "modifiers", null, true, null), ResponseField.forString("__typename", "__typename", null,
                    false, null))

            @Suppress("NAME_SHADOWING")
            public operator fun invoke(reader: ResponseReader): NestedSet5 = reader.run {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val modifiers = reader.readList<Modifier6>(RESPONSE_FIELDS[1]) { reader ->
                    reader.readObject<Modifier6> { reader -> Modifier6(reader) }
                }?.map { it!! }
                val fragments = Fragments(reader)
                NestedSet5(__typename = __typename, modifiers = modifiers, fragments = fragments)
            }
        }
    }

    /**
     * Innermost modifier level. It has no nestedSets property because the query selects no
     * modifiers_sets below this point, so sets deeper than seven levels are never requested and
     * have no class to hold them.
     */
    data class Modifier6(
        public val __typename: String,
        public val fragments: Fragments
    ) {
        public fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // With no list to write, the marshaller writes __typename and then the
                // ModifierFields fragment into the same object.
                fragments.marshaller().marshal(writer)
            }
        }

        public data class Fragments(
            public val modifierFields: ModifierFields
        ) {
            public fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeFragment(modifierFields.marshaller())
                }
            }

            public companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                @Suppress("NAME_SHADOWING")
                public operator fun invoke(reader: ResponseReader): Fragments = reader.run {
                    val modifierFields = reader.readFragment<ModifierFields>(RESPONSE_FIELDS[0]) { reader -> ModifierFields(reader) }!!
                    Fragments(modifierFields = modifierFields)
                }
            }
        }

        public companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false,
                    null), ResponseField.forString("__typename", "__typename", null, false, null))

            /**
             * Reads __typename, then hands the same reader to Fragments for ModifierFields. The
             * order matches marshal, so reading and writing stay symmetric.
             */
            @Suppress("NAME_SHADOWING")
            public operator fun invoke(reader: ResponseReader): Modifier6 = reader.run {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments(reader)
                Modifier6(__typename = __typename, fragments = fragments)
            }
        }
    }

    /**
     * Schedule wrapper holding __typename plus the ScheduleFields fragment. In the query, that
     * fragment selects a time zone and a week of per-day TimeRangeFields, and ScheduleFields
     * parses those fields, not this class.
     */
    data class Schedule(
        public val __typename: String,
        public val fragments: Fragments
    ) {
        public fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            }
        }

        public data class Fragments(
            public val scheduleFields: ScheduleFields
        ) {
            public fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeFragment(scheduleFields.marshaller())
                }
            }

            public companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                @Suppress("NAME_SHADOWING")
                public operator fun invoke(reader: ResponseReader): Fragments = reader.run {
                    // The !! makes a present schedule object without a ScheduleFields result abort
                    // parsing. An absent schedule never reaches this point, because AsProduct
                    // reads it as optional.
                    val scheduleFields = reader.readFragment<ScheduleFields>(RESPONSE_FIELDS[0]) { reader -> ScheduleFields(reader) }!!
                    Fragments(scheduleFields = scheduleFields)
                }
            }
        }

        public companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false,
                    null), ResponseField.forString("__typename", "__typename", null, false, null))

            @Suppress("NAME_SHADOWING")
            public operator fun invoke(reader: ResponseReader): Schedule = reader.run {
                // __typename comes first and the fragment second, both from the schedule object's
                // reader.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments(reader)
                Schedule(__typename = __typename, fragments = fragments)
            }
        }
    }

    public companion object {
        /**
         * The query text is minified once, when the companion is first initialized, and every
         * instance reuses it. It must define every fragment it spreads, including ValidatorFields
         * and TimeRangeFields, which are referenced only from inside other fragments. Its aliases,
         * such as image: cover and nestedSets: modifiers_sets, must match the response names in
         * the RESPONSE_FIELDS arrays, and its seven nested set levels set the depth mirrored by
         * the NestedSet and Modifier classes.
         */
        public val OPERATION_DEFINITION: String = QueryDocumentMinifier.minify("query GetProductsById(\$id: ID!) {\n" +
                "  products(filters: [{ id: { eq: \$id } }]) {\n" +
                "    __typename\n" +
                "    total\n" +
                "    data {\n" +
                "      __typename\n" +
                "      ... on Product {\n" +
                "        __typename\n" +
                "        id\n" +
                "        title\n" +
                "        description\n" +
                "        price\n" +
                "        image: cover\n" +
                "        isSoldOut: is_sold_out\n" +
                "        marks {\n" +
                "          __typename\n" +
                "          id\n" +
                "          title\n" +
                "          image: img\n" +
                "          description\n" +
                "        }\n" +
                "        modifierSets: modifiers_sets {\n" +
                "          __typename\n" +
                "          ... ModifierSetFields\n" +
                "          modifiers {\n" +
                "            __typename\n" +
                "            ... ModifierFields\n" +
                "            nestedSets: modifiers_sets {\n" +
                "              __typename\n" +
                "              ... ModifierSetFields\n" +
                "              modifiers {\n" +
                "                __typename\n" +
                "                ... ModifierFields\n" +
                "                nestedSets: modifiers_sets {\n" +
                "                  __typename\n" +
                "                  ... ModifierSetFields\n" +
                "                  modifiers {\n" +
                "                    __typename\n" +
                "                    ... ModifierFields\n" +
                "                    nestedSets: modifiers_sets {\n" +
                "                      __typename\n" +
                "                      ... ModifierSetFields\n" +
                "                      modifiers {\n" +
                "                        __typename\n" +
                "                        ... ModifierFields\n" +
                "                        nestedSets: modifiers_sets {\n" +
                "                          __typename\n" +
                "                          ... ModifierSetFields\n" +
                "                          modifiers {\n" +
                "                            __typename\n" +
                "                            ... ModifierFields\n" +
                "                            nestedSets: modifiers_sets {\n" +
                "                              __typename\n" +
                "                              ...ModifierSetFields\n" +
                "                              modifiers {\n" +
                "                                __typename\n" +
                "                                ...ModifierFields\n" +
                "                                nestedSets: modifiers_sets {\n" +
                "                                  __typename\n" +
                "                                  ...ModifierSetFields\n" +
                "                                  modifiers {\n" +
                "                                    __typename\n" +
                "                                    ...ModifierFields\n" +
                "                                  }\n" +
                "                                }\n" +
                "                              }\n" +
                "                            }\n" +
                "                          }\n" +
                "                        }\n" +
                "                      }\n" +
                "                    }\n" +
                "                  }\n" +
                "                }\n" +
                "              }\n" +
                "            }\n" +
                "          }\n" +
                "        }\n" +
                "        schedule {\n" +
                "          __typename\n" +
                "          ... ScheduleFields\n" +
                "        }\n" +
                "      }\n" +
                "    }\n" +
                "  }\n" +
                "}\n" +
                "fragment ModifierSetFields on ModifierSet {\n" +
                "  __typename\n" +
                "  id\n" +
                "  title\n" +
                "  validators {\n" +
                "    __typename\n" +
                "    ... ValidatorFields\n" +
                "  }\n" +
                "}\n" +
                "fragment ValidatorFields on Validator {\n" +
                "  __typename\n" +
                "  id\n" +
                "  value\n" +
                "  type\n" +
                "  min\n" +
                "  max\n" +
                "}\n" +
                "fragment ScheduleFields on Schedule {\n" +
                "  __typename\n" +
                "  timeZone: tz_title\n" +
                "  week: week_schedule {\n" +
                "    __typename\n" +
                "    monday {\n" +
                "      __typename\n" +
                "      ... TimeRangeFields\n" +
                "    }\n" +
                "    tuesday {\n" +
                "      __typename\n" +
                "      ... TimeRangeFields\n" +
                "    }\n" +
                "    wednesday {\n" +
                "      __typename\n" +
                "      ... TimeRangeFields\n" +
                "    }\n" +
                "    thursday {\n" +
                "      __typename\n" +
                "      ... TimeRangeFields\n" +
                "    }\n" +
                "    friday {\n" +
                "      __typename\n" +
                "      ... TimeRangeFields\n" +
                "    }\n" +
                "    saturday {\n" +
                "      __typename\n" +
                "      ... TimeRangeFields\n" +
                "    }\n" +
                "    sunday {\n" +
                "      __typename\n" +
                "      ... TimeRangeFields\n" +
                "    }\n" +
                "  }\n" +
                "}\n" +
                "fragment TimeRangeFields on TimeInterval {\n" +
                "  __typename\n" +
                "  start\n" +
                "  end\n" +
                "}\n" +
                "fragment ModifierFields on Modifier {\n" +
                "  __typename\n" +
                "  id\n" +
                "  title\n" +
                "  price\n" +
                "  icon\n" +
                "  is_default\n" +
                "}"
                )

        /**
         * The returned name matches the operation name declared in OPERATION_DEFINITION,
         * GetProductsById; the two have to stay in step.
         */
        public val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "GetProductsById"
        }
    }
}
