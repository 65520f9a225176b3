/*
 * Adapts one element of the week's wednesday list by reading it as an object through
 * WeekWednesdayReader.
 */
package com.zenvara.client.fragment

import com.zenvara.client.fragment.ScheduleFields.Wednesday
import com.apollographql.apollo.api.internal.ResponseReader

internal object WeekWednesdayListItemReader : Function1<ResponseReader.ListItemReader, Wednesday> {
  override fun invoke(reader: ResponseReader.ListItemReader): Wednesday = reader.readObject(WeekWednesdayReader)
}
