/*
 * Function object that WeekSundayListItemReader passes to readObject; it builds one Sunday through
 * Sunday.fromReader.
 */
package com.zenvara.client.fragment

import com.zenvara.client.fragment.ScheduleFields.Sunday
import com.apollographql.apollo.api.internal.ResponseReader

internal object WeekSundayReader : Function1<ResponseReader, Sunday> {
  override fun invoke(reader: ResponseReader): Sunday = Sunday.fromReader(reader)
}
