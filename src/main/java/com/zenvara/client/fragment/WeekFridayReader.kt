/*
 * Function object that WeekFridayListItemReader passes to readObject; it builds one Friday through
 * Friday.fromReader.
 */
package com.zenvara.client.fragment

import com.zenvara.client.fragment.ScheduleFields.Friday
import com.apollographql.apollo.api.internal.ResponseReader

internal object WeekFridayReader : Function1<ResponseReader, Friday> {
  override fun invoke(reader: ResponseReader): Friday = Friday.fromReader(reader)
}
