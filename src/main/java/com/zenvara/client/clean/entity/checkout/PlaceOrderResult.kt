/*
 * The result of placing an order: two order identifiers and a flag saying whether to show a
 * survey.
 */
package com.zenvara.client.clean.entity.checkout

data class PlaceOrderResult(
        val orderId: Int,
        val orderUID: String,
        val showNpsSurvey: Boolean
)
