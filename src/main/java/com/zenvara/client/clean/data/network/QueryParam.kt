/*
 * Renders a list as comma-separated text, e.g. [1, 2, 3] becomes "1,2,3".
 */
package com.zenvara.client.clean.data.network

data class QueryParam<T>(val list: List<T>) {
    override fun toString(): String {
        return list.joinToString(",")
    }
}
