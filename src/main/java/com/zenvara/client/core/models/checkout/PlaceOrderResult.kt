/*
 * Carries an order's numeric id, string UID and a flag for showing an NPS survey.
 */
package com.zenvara.client.core.models.checkout

data class PlaceOrderResult(
    val orderId: Int,
    val orderUID: String,
    val showNpsSurvey: Boolean
)
