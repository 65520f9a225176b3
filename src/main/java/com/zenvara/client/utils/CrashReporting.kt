/*
 * Forwards log lines, errors, a user-agent key and the user id to Firebase Crashlytics through
 * companion functions, and keeps the last id sent so that repeated updates are skipped.
 * recordError wraps each error in CrashlyticsErrorWrapper. The wrapper's message joins the tag and
 * the message, while its stack trace and printing come from the wrapped cause.
 */
package com.zenvara.client.utils

import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.PrintStream
import java.io.PrintWriter

abstract class CrashReporting {
    companion object {

        private var userId: Int? = null

        fun getUserId(): Int? = userId

        fun setUserId(integer: Int?) {
            userId = integer
        }

        /**
         * Returns true, so logMessage and recordError always forward to Crashlytics; setUserAgent
         * and updateUserId do not check it.
         */
        private fun isEnabled(): Boolean {
            return true
        }

        fun logMessage(message: String) {
            if (isEnabled()) {
                FirebaseCrashlytics.getInstance().log(message)
            }
        }

        /**
         * With both defaults the message is " | "; tag "Auth" and message "timeout" give "Auth |
         * timeout".
         */
        fun recordError(error: Throwable, tag: String = "", message: String = "") {
            if (isEnabled()) {
                FirebaseCrashlytics.getInstance().recordException(
                    CrashlyticsErrorWrapper(
                        "$tag | $message", error
                    )
                )
            }
        }

        fun setUserAgent(userAgent: String) {
            FirebaseCrashlytics.getInstance().setCustomKey("user_agent", userAgent)
        }

        /**
         * Sends nothing when the id equals the stored one, including null twice; a null id is sent
         * as an empty string.
         */
        fun updateUserId(integer: Int?) {
            if (getUserId() == integer) {
                return
            }

            setUserId(integer)

            val value = integer?.toString() ?: ""
            FirebaseCrashlytics.getInstance().setUserId(value)
        }
    }

    /**
     * Wraps a recorded error with a tagged message while reporting the stack trace of the wrapped cause.
     */
    class CrashlyticsErrorWrapper(
        message: String,
        cause: Throwable
    ) : Throwable(message, cause) {

        /**
         * The constructor always receives a non-null cause, so the !! holds.
         */
        override val cause: Throwable
            get() = super.cause!!

        /**
         * The report shows where the cause was thrown, not where the wrapper was built.
         */
        override fun getStackTrace(): Array<StackTraceElement> = cause.stackTrace

        override fun initCause(cause: Throwable?): Throwable = super.initCause(cause)

        override fun printStackTrace() {
            cause.printStackTrace()
        }

        override fun printStackTrace(s: PrintStream) {
            cause.printStackTrace(s)
        }

        override fun printStackTrace(s: PrintWriter) {
            cause.printStackTrace(s)
        }
    }
}
