/*
 * Writes a nullable list of Modifier6 items into an Apollo list writer, one object per item
 * through that item's marshaller.
 */
package com.zenvara.client.data.repository.menu

import com.apollographql.apollo.api.internal.ResponseWriter

object ModifiersListWriter : (List<GetProductsByIdQuery.Modifier6>?, ResponseWriter.ListItemWriter) -> Unit {

    override fun invoke(value: List<GetProductsByIdQuery.Modifier6>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes nothing, and an empty list writes no items.
        value?.let {
            for (item in it) {
                listItemWriter.writeObject(item.marshaller())
            }
        }
    }
}
