/*
 * Adapts one element of the week's saturday list by reading it as an object through
 * WeekSaturdayReader.
 */
package com.zenvara.client.fragment

import com.zenvara.client.fragment.ScheduleFields.Saturday
import com.apollographql.apollo.api.internal.ResponseReader

internal object WeekSaturdayListItemReader : Function1<ResponseReader.ListItemReader, Saturday> {
  override fun invoke(reader: ResponseReader.ListItemReader): Saturday = reader.readObject(WeekSaturdayReader)
}
