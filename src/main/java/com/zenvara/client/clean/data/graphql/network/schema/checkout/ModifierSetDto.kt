/*
 * Groups modifiers under a set id, forming with ModifierDto a recursive tree that Gson reads and
 * writes.
 */
package com.zenvara.client.clean.data.graphql.network.schema.checkout

import com.google.gson.annotations.SerializedName

data class ModifierSetDto(
    @SerializedName("id") val id: Int,
    @SerializedName("modifiers") val modifiers: List<ModifierDto>?
)
