/*
 * Defines what a password-reset screen observes and calls: email validity and button state as
 * state flows, a success event as LiveData, plus entry and submit actions.
 */
package com.zenvara.client.clean.presentation.viewmodel.onboarding.login

import androidx.lifecycle.LiveData
import com.zenvara.client.clean.presentation.BaseVMContract
import kotlinx.coroutines.flow.StateFlow

interface PasswordResetVMContract : BaseVMContract {
    val onValidEmail: StateFlow<Boolean>
    val onSuccessSubmit: LiveData<Any>
    val isButtonEnabled: StateFlow<Boolean>

    fun onEmailEntered(email: String)
    fun submitEmail(email: String)
}
