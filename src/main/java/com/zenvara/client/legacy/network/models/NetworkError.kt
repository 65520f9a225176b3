/*
 * A single error entry as a source label plus its text.
 */
package com.zenvara.client.legacy.network.models

data class NetworkError(
    val source: String,
    val text: String
)
