/*
 * Pairs an integer id with an API key string as one value.
 */
package com.zenvara.client.core.models.rewards

data class RestorePasswordData(
    val id: Int,
    val apiKey: String
)
