/*
 * Gson-mapped country record of name, flag and id, all strings and declared non-null.
 */
package com.zenvara.client.clean.data.entity

import com.google.gson.annotations.SerializedName

data class CountryAssetsData(
        @SerializedName("name")
        val name: String,
        @SerializedName("flag")
        val flag: String,
        @SerializedName("id")
        val id: String
)
