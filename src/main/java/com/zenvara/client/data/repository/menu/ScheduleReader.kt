/*
 * Wraps GetProductsByIdQuery.Schedule.invoke as a function object that reads one Schedule from a
 * response.
 */
package com.zenvara.client.data.repository.menu

import com.apollographql.apollo.api.internal.ResponseReader

object ScheduleReader : (ResponseReader) -> GetProductsByIdQuery.Schedule {
  override fun invoke(reader: ResponseReader): GetProductsByIdQuery.Schedule = GetProductsByIdQuery.Schedule.invoke(reader)
}
