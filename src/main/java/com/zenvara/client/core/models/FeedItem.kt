/*
 * Contract for feed entries that expose a Long identifier through id().
 */
package com.zenvara.client.core.models

interface FeedItem {
    fun id(): Long
}
