/*
 * Mutable holder pairing a phone string with a password string.
 */
package com.zenvara.client.clean.entity

data class EmailLogin(
        var phone: String,
        var password: String
)
