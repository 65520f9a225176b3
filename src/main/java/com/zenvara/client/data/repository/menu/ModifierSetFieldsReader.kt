/*
 * Reads a ModifierSetFields fragment by handing the Apollo response reader directly to the
 * fragment's companion parser, so no fields are read here.
 */
package com.zenvara.client.data.repository.menu

import com.zenvara.client.fragment.ModifierSetFields
import com.apollographql.apollo.api.internal.ResponseReader

internal object ModifierSetFieldsReader : Function1<ResponseReader, ModifierSetFields> {
  override operator fun invoke(reader: ResponseReader): ModifierSetFields = ModifierSetFields.Companion.invoke(reader)
}
