/*
 * Serializes the products-by-id query's variables by writing the query's id under the key "id" as
 * a custom ID scalar.
 */
package com.zenvara.client.data.repository.menu

import com.zenvara.client.type.CustomType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class VariablesWriter(private val query: GetProductsByIdQuery) : InputFieldMarshaller {

    override fun marshal(writer: InputFieldWriter) {
        writer.writeCustom("id", CustomType.ID, query.id)
    }
}
