/*
 * Adapts one element of the week's friday list by reading it as an object through
 * WeekFridayReader.
 */
package com.zenvara.client.fragment

import com.zenvara.client.fragment.ScheduleFields.Friday
import com.apollographql.apollo.api.internal.ResponseReader

internal object WeekFridayListItemReader : Function1<ResponseReader.ListItemReader, Friday> {
  override fun invoke(reader: ResponseReader.ListItemReader): Friday = reader.readObject(WeekFridayReader)
}
