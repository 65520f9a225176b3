/*
 * Function object that WeekMondayListItemReader passes to readObject; it builds one Monday through
 * Monday.fromReader.
 */
package com.zenvara.client.fragment

import com.zenvara.client.fragment.ScheduleFields.Monday
import com.apollographql.apollo.api.internal.ResponseReader

internal object WeekMondayReader : Function1<ResponseReader, Monday> {
  override fun invoke(reader: ResponseReader): Monday = Monday.fromReader(reader)
}
