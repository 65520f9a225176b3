/*
 * Gson model pairing optional analytics events for when something is shown and when it is tapped.
 */
package com.zenvara.client.core.models.network

import com.google.gson.annotations.SerializedName

data class MixpanelDto (@SerializedName("shown") val shown: ItemDto?,
                   @SerializedName("tapped") val tapped: ItemDto?) {

    /**
     * parameters may be absent from the JSON.
     */
    data class ItemDto(@SerializedName("event_name") val eventName: String,
                       @SerializedName("parameters") val parameters: HashMap<String, String>?)
}
