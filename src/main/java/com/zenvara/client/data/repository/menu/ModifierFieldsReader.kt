/*
 * Turns ModifierFields.invoke into a function object that reads the ModifierFields fragment from a
 * response reader.
 */
package com.zenvara.client.data.repository.menu

import com.zenvara.client.fragment.ModifierFields
import com.apollographql.apollo.api.internal.ResponseReader

object ModifierFieldsReader : (ResponseReader) -> ModifierFields {
  override fun invoke(reader: ResponseReader): ModifierFields = ModifierFields.invoke(reader)
}
