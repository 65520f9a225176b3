/*
 * One error entry pairing a source key with its message text.
 */
package com.zenvara.client.core.models.network

data class NetworkError (val source: String, val text: String)
