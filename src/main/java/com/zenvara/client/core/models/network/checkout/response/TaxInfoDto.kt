/*
 * Holds one checkout tax line as Gson parses it, with the JSON key value read into price. It is
 * Parcelable so it can pass between Android components.
 */
package com.zenvara.client.core.models.network.checkout.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class TaxInfoDto(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String?,
    @SerializedName("value")
    val price: Int
) : Parcelable
