/*
 * Immutable record holding a modifier's title, integer id and integer price.
 */
package com.zenvara.client.clean.entity.history

data class Modifier(
    val title: String,
    val id: Int,
    val price: Int
)
