/*
 * Accepts only text made wholly of ASCII letters and spaces; empty text fails, spaces alone pass.
 */
package com.zenvara.client.clean.presentation.fragment.onboarding.login

import java.util.regex.Pattern

class UserNameValidator {
    private val usernamePattern: Pattern = Pattern.compile("^[a-zA-Z ]+$")

    fun validate(text: String): Boolean {
        return usernamePattern.matcher(text).matches()
    }
}
