/*
 * Models a PubNub message for Gson: a type string plus a nested Data payload with title, text,
 * order, address and menu ids, and a status object.
 */
package com.zenvara.client.core.models.network

import com.zenvara.client.core.models.network.history.StatusDto
import com.google.gson.annotations.SerializedName

data class PubNubMessageDto(
    @SerializedName("type")
    val type: String?,
    @SerializedName("data")
    val data: Data
) {
    /**
     * Every field is nullable, so callers must handle any key the sender leaves out.
     */
    data class Data(
        @SerializedName("title")
        val title: String?,
        @SerializedName("text")
        val text: String?,
        @SerializedName("order_id")
        val orderId: Int?,
        @SerializedName("address_id")
        val addressId: Int?,
        @SerializedName("menu_id")
        val menuId: Int?,
        @SerializedName("status")
        val statusDto: StatusDto?
    )
}
