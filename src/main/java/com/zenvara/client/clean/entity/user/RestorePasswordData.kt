/*
 * Pairs an integer id with an API key string, both required.
 */
package com.zenvara.client.clean.entity.user

data class RestorePasswordData(
    val id: Int,
    val apiKey: String
)
