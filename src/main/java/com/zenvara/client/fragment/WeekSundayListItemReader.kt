/*
 * Adapts one element of the week's sunday list by reading it as an object through
 * WeekSundayReader.
 */
package com.zenvara.client.fragment

import com.zenvara.client.fragment.ScheduleFields.Sunday
import com.apollographql.apollo.api.internal.ResponseReader

internal object WeekSundayListItemReader : Function1<ResponseReader.ListItemReader, Sunday> {
  override fun invoke(reader: ResponseReader.ListItemReader): Sunday = reader.readObject(WeekSundayReader)
}
