/*
 * Function object that WeekWednesdayListItemReader passes to readObject; it builds one Wednesday
 * through Wednesday.fromReader.
 */
package com.zenvara.client.fragment

import com.zenvara.client.fragment.ScheduleFields.Wednesday
import com.apollographql.apollo.api.internal.ResponseReader

internal object WeekWednesdayReader : Function1<ResponseReader, Wednesday> {
  override fun invoke(reader: ResponseReader): Wednesday = Wednesday.fromReader(reader)
}
