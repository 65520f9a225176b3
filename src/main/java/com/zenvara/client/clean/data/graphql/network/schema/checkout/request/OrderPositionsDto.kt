/*
 * One cart line of CheckoutRequest, identified by id and menu_id, with its quantity, an optional
 * comment and the chosen modifier set tree.
 */
package com.zenvara.client.clean.data.graphql.network.schema.checkout.request

import com.zenvara.client.clean.data.graphql.network.schema.checkout.ModifierSetDto
import com.google.gson.annotations.SerializedName

data class OrderPositionsDto(
    @SerializedName("id") val id: Int,
    @SerializedName("menu_id") val menuId: Int,
    @SerializedName("quantity") val quantity: Int,
    @SerializedName("comment") val comment: String?,
    @SerializedName("modifier_sets") val modifierSets: List<ModifierSetDto>?
)
