/*
 * Reads one list element as a Modifier6 object by passing ModifierItemReader to readObject, which
 * parses that element's fields.
 */
package com.zenvara.client.data.repository.menu

import com.apollographql.apollo.api.internal.ResponseReader

object ModifiersReader : (ResponseReader.ListItemReader) -> GetProductsByIdQuery.Modifier6 {

    override fun invoke(reader: ResponseReader.ListItemReader): GetProductsByIdQuery.Modifier6 {
        return reader.readObject(ModifierItemReader)
    }
}
