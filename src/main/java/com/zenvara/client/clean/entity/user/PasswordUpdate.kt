/*
 * Holds a new password together with its confirmation, both non-null strings.
 */
package com.zenvara.client.clean.entity.user

data class PasswordUpdate(
    val password: String,
    val passwordConfirmation: String
)
