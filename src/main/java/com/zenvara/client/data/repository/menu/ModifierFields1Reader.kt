/*
 * Wraps ModifierFields.invoke as a function object; its body is the same as ModifierFieldsReader
 * and ModifierFields2Reader.
 */
package com.zenvara.client.data.repository.menu

import com.zenvara.client.fragment.ModifierFields
import com.apollographql.apollo.api.internal.ResponseReader

object ModifierFields1Reader : (ResponseReader) -> ModifierFields {
  override fun invoke(reader: ResponseReader): ModifierFields = ModifierFields.invoke(reader)
}
