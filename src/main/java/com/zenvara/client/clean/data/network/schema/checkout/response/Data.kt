/*
 * Gson model of a checkout response: the order's numeric id, its UID, and the NPS survey flag.
 */
package com.zenvara.client.clean.data.network.schema.checkout.response

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("order_id")
    val orderId: Int,
    @SerializedName("order_uid")
    val orderUID: String,
    @SerializedName("nps_survey_displayed")
    val showNpsSurvey: Boolean
)
