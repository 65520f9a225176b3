/*
 * Declares what the password login screen uses: a validity flag and a successful-login stream,
 * driven by keystroke and button calls.
 */
package com.zenvara.client.clean.presentation.viewmodel.onboarding.login

import androidx.lifecycle.LiveData
import com.zenvara.client.core.models.user.UserAuth
import kotlinx.coroutines.flow.StateFlow

interface LoginByPasswordVMContract {

    val onValidPassword: StateFlow<Boolean>
    val onSuccessLogin: LiveData<UserAuth>

    fun onButtonClicked(password: String)
    fun onPasswordEntered(password: String)
}
