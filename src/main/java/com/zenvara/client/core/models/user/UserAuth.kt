/*
 * Login-side profile fields; User.toUser copies each into a User, with token becoming fcmToken.
 */
package com.zenvara.client.core.models.user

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
)
