/*
 * Checks password length locally with no network call, and six or more characters count as valid.
 */
package com.zenvara.client.clean.presentation.viewmodel.onboarding.create_account

import androidx.lifecycle.viewModelScope
import com.zenvara.client.clean.presentation.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class EnterPasswordVM : BaseViewModel(), EnterPasswordVMContract {
    private val validPassword = MutableStateFlow(false)
    private val verifiedPassword = MutableStateFlow(false)

    override val onValidPassword = validPassword

    override val onVerifiedPassword = verifiedPassword

    override fun onPasswordEntered(password: String) {
        validPassword.value = password.length >= 6
    }

    override fun verifyPassword(password: String) {
        // Verification also rejects a password made only of whitespace, so six spaces pass the
        // typing check but fail here.
        if (password.length >= 6 && password.isNotBlank()) {
            verifiedPassword.value = true
        } else {
            // On failure the validity flag is reset and an empty message is emitted to the error
            // flow.
            validPassword.value = false
            viewModelScope.launch {
                errorMessage.emit("")
            }
        }
    }
}
