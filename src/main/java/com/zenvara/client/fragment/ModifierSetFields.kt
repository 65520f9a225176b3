/*
 * Converts one GraphQL fragment result between Apollo's response reader and writer and immutable
 * Kotlin data classes. fromReader builds a ModifierSetFields by reading four fields in
 * RESPONSE_FIELDS order. It hands each validators element to Validator.fromReader, which reads its
 * __typename and then passes the same reader to Fragments to read the nested ValidatorFields
 * fragment. marshaller walks the same tree the other way: each level writes its own fields and
 * then calls its child's marshaller.
 */
package com.zenvara.client.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class ModifierSetFields (
    val __typename: String,

    val id: Int,

    val title: String,

    val validators: List<Validator>?,
) {

    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeInt(RESPONSE_FIELDS[1], id)
            writer.writeString(RESPONSE_FIELDS[2], title)
            // The lambda receives the nullable list itself, so when validators is null nothing is
            // iterated, matching the field being declared nullable in RESPONSE_FIELDS.
            writer.writeList(RESPONSE_FIELDS[3], validators) { listItem, listItemWriter ->
                listItem?.forEach { item ->
                    listItemWriter.writeObject(item.marshaller())
                }
            }
        }
    }

    companion object {
        /**
         * Fields are addressed by position: marshaller and fromReader both use indexes 0 to 3, so
         * reordering this array changes which value goes to which field.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("id", "id", null, false, null),
                ResponseField.forString("title", "title", null, false, null),
                ResponseField.forList("validators", "validators", null, true, null)
        )

        fun fromReader(reader: ResponseReader): ModifierSetFields {
            val __typename = reader.readString(RESPONSE_FIELDS[0])!!
            val id = reader.readInt(RESPONSE_FIELDS[1])!!
            val title = reader.readString(RESPONSE_FIELDS[2])!!
            val validators = reader.readList(RESPONSE_FIELDS[3]) { listReader ->
                listReader.readObject { reader -> reader.run {
                    com.zenvara.client.fragment.ModifierSetFields.Validator.fromReader(this)}
                }
            }?.map { it!! }
            return ModifierSetFields(__typename, id, title, validators)
        }
    }

    data class Validator(
        val __typename: String,
        val fragments: Fragments,
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // No wrapping object is written, so the fragment's fields go to the same writer as
                // this validator's __typename.
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )

            fun fromReader(reader: ResponseReader): Validator {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // Passes the same reader instead of a nested one, so the fragment is read from the
                // same object that supplied __typename.
                val fragments = Fragments.fromReader(reader)
                return Validator(__typename, fragments)
            }
        }

        data class Fragments(
            val validatorFields: ValidatorFields
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(validatorFields.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                )

                fun fromReader(reader: ResponseReader): Fragments {
                    val validatorFields = reader.readFragment(RESPONSE_FIELDS[0]) { readerInner ->
                        ValidatorFields.fromReader(readerInner)
                    }!!

                    return Fragments(validatorFields)
                }
            }
        }
    }
}
