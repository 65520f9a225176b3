/*
 * Contract shared by every marker object: a MarkerType, its category labels, and four drawable
 * resource IDs held as Int.
 */
package com.zenvara.client.features.discovery.models.map

interface MapMarker {
    val type: MarkerType
    val categories: List<String>
    val defaultIcon: Int
    val defaultClosedIcon: Int
    val selectedIcon: Int
    val selectedClosedIcon: Int
}
