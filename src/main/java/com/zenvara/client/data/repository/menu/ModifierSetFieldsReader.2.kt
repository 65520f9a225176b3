/*
 * Stateless function object that builds a ModifierSetFields fragment from a response reader,
 * delegating entirely to ModifierSetFields.fromResponse.
 */
package com.zenvara.client.data.repository.menu

import com.zenvara.client.fragment.ModifierSetFields
import com.apollographql.apollo.api.internal.ResponseReader

object NestedSet5FragmentReader : (ResponseReader) -> ModifierSetFields {

    override fun invoke(reader: ResponseReader): ModifierSetFields {
        return ModifierSetFields.fromResponse(reader)
    }
}
