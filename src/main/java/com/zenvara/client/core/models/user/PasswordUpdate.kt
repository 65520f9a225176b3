/*
 * Holds a new password together with its repeated confirmation entry.
 */
package com.zenvara.client.core.models.user

data class PasswordUpdate(
    val password: String,
    val passwordConfirmation: String
)
