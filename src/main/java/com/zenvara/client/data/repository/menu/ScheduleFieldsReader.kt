/*
 * Builds a ScheduleFields fragment from a response reader by delegating to
 * ScheduleFields.fromResponse, as a stateless function object.
 */
package com.zenvara.client.data.repository.menu

import com.zenvara.client.fragment.ScheduleFields
import com.apollographql.apollo.api.internal.ResponseReader

object ScheduleFieldsReader : (ResponseReader) -> ScheduleFields {

    override fun invoke(reader: ResponseReader): ScheduleFields {
        return ScheduleFields.fromResponse(reader)
    }
}
