package com.zenvara.client.fragment

import com.zenvara.client.fragment.ScheduleFields.Monday
import com.apollographql.apollo.api.internal.ResponseReader

// Reads one element of the "monday" list as an object.
internal object WeekMondayListItemReader : Function1<ResponseReader.ListItemReader, Monday> {
  /**
   * Used by readList on fields[1] in Week.fromReader; a null result fails there.
   */
  override fun invoke(reader: ResponseReader.ListItemReader): Monday = reader.readObject(WeekMondayReader)
}
