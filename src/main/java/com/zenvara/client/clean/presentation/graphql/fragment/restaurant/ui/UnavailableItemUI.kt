/*
 * Display model for one order item, with cover and extras flags computed once when the object is
 * built.
 */
package com.zenvara.client.clean.presentation.graphql.fragment.restaurant.ui

import kotlin.Pair

data class UnavailableItemUI(
    val id: Int,
    val quantity: Int,
    val productId: Int,
    val title: String,
    val cover: String?,
    val extras: List<Pair<String, Boolean>>,
    val price: String?,
) {
    val hasCover = cover.isNullOrEmpty().not()
    val hasExtras = extras.isNotEmpty()
}
