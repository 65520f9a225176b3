/*
 * Immutable sign-up record: email is required, while the names and imageUrl may be null.
 */
package com.zenvara.client.clean.entity

data class GoogleRegistration(
        val userId: String,
        val accessToken: String,
        val phone: String,
        val email: String,
        val firstName: String?,
        val lastName: String?,
        val imageUrl: String?,
        val deviceUID: String
)
