/*
 * Function object that WeekThursdayListItemReader passes to readObject; it builds one Thursday
 * through Thursday.fromReader.
 */
package com.zenvara.client.fragment

import com.zenvara.client.fragment.ScheduleFields.Thursday
import com.apollographql.apollo.api.internal.ResponseReader

internal object WeekThursdayReader : Function1<ResponseReader, Thursday> {
  override fun invoke(reader: ResponseReader): Thursday = Thursday.fromReader(reader)
}
