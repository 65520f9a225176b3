/*
 * A lightweight pair of just an id and a title.
 */
package com.zenvara.client.core.models.menu

data class MenuIdTuple(
    val id: Int,
    val title: String
)
