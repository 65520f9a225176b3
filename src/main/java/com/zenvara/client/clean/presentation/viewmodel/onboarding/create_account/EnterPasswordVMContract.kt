/*
 * Password screen inputs, plus state flows for whether the typed text is acceptable and whether
 * submission succeeded.
 */
package com.zenvara.client.clean.presentation.viewmodel.onboarding.create_account

import kotlinx.coroutines.flow.StateFlow

interface EnterPasswordVMContract {
    val onValidPassword: StateFlow<Boolean>
    val onVerifiedPassword: StateFlow<Boolean>
    fun onPasswordEntered(password: String)
    fun verifyPassword(password: String)
}
