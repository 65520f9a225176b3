/*
 * Represents a pushed message as a type string plus a Data payload of optional title, text, ids
 * and a StatusDto; Gson maps the JSON keys through SerializedName, and both classes print all
 * their fields in toString.
 */
package com.zenvara.client.clean.data.network.schema

import com.zenvara.client.clean.data.network.schema.history.response.StatusDto
import com.google.gson.annotations.SerializedName

data class PubNubMessageDto(
        @SerializedName("type")
        val type: String?,
        @SerializedName("data")
        val data: Data
) {
    override fun toString(): String {
        return "PubNubMessageDto(type=$type, data=$data)"
    }

    /**
     * Every field is nullable, so any key absent from the payload leaves its field null.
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
    ) {
        override fun toString(): String {
            return "Data(title=$title, text=$text, orderId=$orderId, addressId=$addressId, menuId=$menuId, statusDto=$statusDto)"
        }
    }
}
