package com.zenvara.client.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Function object passed to readFragment in Tuesday.Fragments.fromReader; it only delegates.
 */
internal object TuesdayTimeRangeFieldsReader : Function1<ResponseReader, OrderCompletedCallbacks> {
  override fun invoke(reader: ResponseReader): OrderCompletedCallbacks = OrderCompletedCallbacks.fromReader(reader)
}
