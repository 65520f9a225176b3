/*
 * Holds a modifier's title, integer id and integer price as plain data.
 */
package com.zenvara.client.core.models.history

data class Modifier(
    val title: String,
    val id: Int,
    val price: Int,
)
