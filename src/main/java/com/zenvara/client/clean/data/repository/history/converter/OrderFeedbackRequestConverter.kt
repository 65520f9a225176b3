/*
 * Wraps a user's order feedback into the request body for sending, copying the category and
 * converting the type to its DTO form.
 */
package com.zenvara.client.clean.data.repository.history.converter

import com.zenvara.client.core.models.Converter
import com.zenvara.client.core.models.network.checkout.request.FeedbackWrapper
import com.zenvara.client.core.models.network.checkout.request.OrderFeedbackRequest
import com.zenvara.client.core.models.network.history.toFeedbackTypeDto
import com.zenvara.client.core.models.order.OrderFeedback

class OrderFeedbackRequestConverter : Converter<OrderFeedback, OrderFeedbackRequest> {

    override fun convertInput(input: OrderFeedback): OrderFeedbackRequest {
        input.apply {
            return OrderFeedbackRequest(
                feedback = FeedbackWrapper(
                    category = category,
                    comment = comment.takeIf { !it.isNullOrEmpty() },
                    type = type.toFeedbackTypeDto(),
                ),
            )
        }
    }
}
