/*
 * Function object that WeekSaturdayListItemReader passes to readObject; it builds one Saturday
 * through Saturday.fromReader.
 */
package com.zenvara.client.fragment

import com.zenvara.client.fragment.ScheduleFields.Saturday
import com.apollographql.apollo.api.internal.ResponseReader

internal object WeekSaturdayReader : Function1<ResponseReader, Saturday> {
  override fun invoke(reader: ResponseReader): Saturday = Saturday.fromReader(reader)
}
