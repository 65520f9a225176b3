/*
 * Header UI state: `type` selects one of three display modes, and the text fields default to
 * empty.
 */
package com.zenvara.client.features.checkout.models

data class HeaderState(
    val type: Type = Type.Location,
    val location: String = "",
    val searchArea: String = "",
    val query: String = "",
) {
    enum class Type {
        Location,
        LocationCollapsed,
        Search
    }
}
