/*
 * Holds the user fields from authentication, which User.toUser merges with UserById data into a
 * User.
 */
package com.zenvara.client.clean.entity.user

data class UserAuth(
    val id: Int,
    val apiKey: String?,
    val email: String?,
    val firstName: String,
    val lastName: String?,
    val phone: String,
    val picture: String?,
    val isPasswordSet: Boolean,
    val token: String?,
    val cityId: Int?
)
