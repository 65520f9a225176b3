/*
 * Adapts one element of the week's thursday list by reading it as an object through
 * WeekThursdayReader.
 */
package com.zenvara.client.fragment

import com.zenvara.client.fragment.ScheduleFields.Thursday
import com.apollographql.apollo.api.internal.ResponseReader

internal object WeekThursdayListItemReader : Function1<ResponseReader.ListItemReader, Thursday> {
  override fun invoke(reader: ResponseReader.ListItemReader): Thursday = reader.readObject(WeekThursdayReader)
}
