/*
 * Gson-mapped group of modifiers, forming a recursive tree together with ModifierDto.
 */
package com.zenvara.client.core.models.network.checkout

import com.google.gson.annotations.SerializedName

data class ModifierSetDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("modifiers")
    val modifiers: List<ModifierDto>?
)
