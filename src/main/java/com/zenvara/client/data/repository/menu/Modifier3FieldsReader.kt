/*
 * Reads a ModifierFields fragment by passing the Apollo response reader straight to the fragment's
 * companion parser, which does all the parsing.
 */
package com.zenvara.client.data.repository.menu

import com.zenvara.client.fragment.ModifierFields
import com.apollographql.apollo.api.internal.ResponseReader

internal object Modifier3FieldsReader : Function1<ResponseReader, ModifierFields> {
  override operator fun invoke(reader: ResponseReader): ModifierFields = ModifierFields.Companion.invoke(reader)
}
