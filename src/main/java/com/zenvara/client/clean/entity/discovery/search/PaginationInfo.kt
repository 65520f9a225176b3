/*
 * Carries an optional limit and offset, and DEFAULT leaves both null.
 */
package com.zenvara.client.clean.entity.discovery.search

data class PaginationInfo(val limit: Int?, val offset: Int?) {
    companion object {
        val DEFAULT = PaginationInfo(null, null)
    }
}
