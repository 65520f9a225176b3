/*
 * Gson model for an order's numeric id, string UID and the nps_survey_displayed flag, read as
 * showNpsSurvey.
 */
package com.zenvara.client.core.models.network.checkout.response

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("order_id") val orderId: Int,
    @SerializedName("order_uid") val orderUID: String,
    @SerializedName("nps_survey_displayed") val showNpsSurvey: Boolean
)
