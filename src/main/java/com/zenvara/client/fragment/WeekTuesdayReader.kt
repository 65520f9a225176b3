/*
 * Function object that WeekTuesdayListItemReader passes to readObject; it builds one Tuesday
 * through Tuesday.fromReader.
 */
package com.zenvara.client.fragment

import com.zenvara.client.fragment.ScheduleFields.Tuesday
import com.apollographql.apollo.api.internal.ResponseReader

internal object WeekTuesdayReader : Function1<ResponseReader, Tuesday> {
  override fun invoke(reader: ResponseReader): Tuesday = Tuesday.fromReader(reader)
}
