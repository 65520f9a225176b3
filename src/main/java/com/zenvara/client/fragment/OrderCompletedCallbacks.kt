package com.zenvara.client.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * The time range fragment of a schedule day (the weekday readers parse it): a start and an end,
 * both required.
 */
data class OrderCompletedCallbacks(
  val __typename: String,
  val start: String,
  val end: String
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeString(RESPONSE_FIELDS[1], start)
    writer.writeString(RESPONSE_FIELDS[2], end)
  }

  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("start", "start", null, false, null),
      ResponseField.forString("end", "end", null, false, null)
    )

    fun fromReader(reader: ResponseReader): OrderCompletedCallbacks = OrderCompletedCallbacks(
      __typename = reader.readString(RESPONSE_FIELDS[0])!!,
      start = reader.readString(RESPONSE_FIELDS[1])!!,
      end = reader.readString(RESPONSE_FIELDS[2])!!
    )
  }
}
