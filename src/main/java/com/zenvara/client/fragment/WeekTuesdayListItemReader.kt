/*
 * Adapts one element of the week's tuesday list by reading it as an object through
 * WeekTuesdayReader.
 */
package com.zenvara.client.fragment

import com.zenvara.client.fragment.ScheduleFields.Tuesday
import com.apollographql.apollo.api.internal.ResponseReader

internal object WeekTuesdayListItemReader : Function1<ResponseReader.ListItemReader, Tuesday> {
  override fun invoke(reader: ResponseReader.ListItemReader): Tuesday = reader.readObject(WeekTuesdayReader)
}
