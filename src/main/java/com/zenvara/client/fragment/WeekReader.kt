package com.zenvara.client.fragment

import com.zenvara.client.fragment.ScheduleFields.Week
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Wraps Week.fromReader as a function object for readObject in ScheduleFields.fromReader.
 */
internal object WeekReader : Function1<ResponseReader, Week> {
  override fun invoke(reader: ResponseReader): Week = Week.fromReader(reader)
}
