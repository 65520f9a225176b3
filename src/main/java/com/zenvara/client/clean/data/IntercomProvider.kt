/*
 * Wraps the Intercom client so that an identified user or an anonymous visitor is logged in at
 * most once each. logOut clears both flags so either can log in again.
 */
package com.zenvara.client.clean.data

import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.identity.Registration

object IntercomProvider {
    private var isUserRegistered = false
    private var isVisitorRegistered = false

    /**
     * An authorized call made while a user is already registered does nothing. A null email is
     * sent as an empty string.
     */
    fun registerUser(isUserAuthorized: Boolean, userId: String = "", email: String? = "") {
        if (isUserAuthorized && !isUserRegistered) {
            val registration = Registration.create().withUserId(userId)
                .withEmail(email.orEmpty())
            Intercom.client().loginIdentifiedUser(registration!!)
            isUserRegistered = true
        } else if (!isUserAuthorized && !isVisitorRegistered) {
            Intercom.client().loginUnidentifiedUser()
            isVisitorRegistered = true
        }
    }

    fun logOut() {
        Intercom.client().logout()
        isUserRegistered = false
        isVisitorRegistered = false
    }

    fun startIntercom() {
        Intercom.client().present()
    }
}
