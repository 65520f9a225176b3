/*
 * Joins list elements with commas, so listOf(1, 2, 3) renders "1,2,3".
 */
package com.zenvara.client.core.models.network

data class QueryParam<T>(
    val list: List<T>
) {

    override fun toString(): String {
        return list.joinToString(",")
    }
}
