/*
 * Declares what the create-new-password screen can observe and call: validity and button state as
 * state flows, token expiry and success as LiveData events.
 */
package com.zenvara.client.clean.presentation.viewmodel.onboarding

import androidx.lifecycle.LiveData
import com.zenvara.client.clean.presentation.BaseVMContract
import kotlinx.coroutines.flow.StateFlow

interface CreateNewPasswordVMContract : BaseVMContract {

    val isButtonEnabled: StateFlow<Boolean>
    val onValidPassword: StateFlow<Boolean>
    val onTokenExpired: LiveData<Any>
    val onPasswordUpdated: LiveData<Any>

    /**
     * Takes the password as well, since it is passed on to updatePassword once the token converts.
     */
    fun convertToken(token: String, password: String)
    fun onPasswordEntered(password: String)
    fun savePassword(password: String, token: String)
    fun updatePassword(password: String)
}
