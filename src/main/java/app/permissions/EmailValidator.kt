package app.permissions

import android.util.Patterns
import java.util.regex.Pattern

/**
 * The e-mail address pattern that the onboarding and settings screens check input against.
 */
object EmailValidator {

    fun pattern(): Pattern = Patterns.EMAIL_ADDRESS
}
