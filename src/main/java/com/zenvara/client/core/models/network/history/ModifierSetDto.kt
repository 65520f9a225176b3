/*
 * Named group of modifiers attached to an item or to a modifier; its list may be null.
 */
package com.zenvara.client.core.models.network.history

import com.google.gson.annotations.SerializedName

data class ModifierSetDto(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String,
    @SerializedName("modifiers") val modifiers: List<ModifierDto>?
)
