/*
 * Search scopes, with NEARBY as the SearchQuery default.
 */
package com.zenvara.client.clean.entity.discovery.search

enum class SearchArea {
    NEARBY,
    MAP,
    CITY
}
