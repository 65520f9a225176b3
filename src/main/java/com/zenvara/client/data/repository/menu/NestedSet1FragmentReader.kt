/*
 * Wraps ModifierSetFields.invoke as a function object, so a ResponseReader can be turned into a
 * ModifierSetFields fragment wherever a reader function is expected.
 */
package com.zenvara.client.data.repository.menu

import com.zenvara.client.fragment.ModifierSetFields
import com.apollographql.apollo.api.internal.ResponseReader

internal object NestedSet1FragmentReader : Function1<ResponseReader, ModifierSetFields> {
    override fun invoke(reader: ResponseReader): ModifierSetFields = ModifierSetFields.invoke(reader)
}
