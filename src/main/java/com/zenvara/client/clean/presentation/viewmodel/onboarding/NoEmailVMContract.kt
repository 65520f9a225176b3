/*
 * Defines what the no-email onboarding screen observes and calls: email validity and button state
 * as StateFlows, one-shot registration outcomes as LiveData, and the actions that check, verify
 * and submit an email.
 */
package com.zenvara.client.clean.presentation.viewmodel.onboarding

import androidx.lifecycle.LiveData
import com.zenvara.client.clean.presentation.BaseVMContract
import com.zenvara.client.clean.entity.FacebookRegistration
import kotlinx.coroutines.flow.StateFlow

interface NoEmailVMContract: BaseVMContract {
    val onValidEmail: StateFlow<Boolean>
    val isButtonEnabled: StateFlow<Boolean>
    val onAlreadyRegistered: LiveData<String>
    val onSuccessSubmit: LiveData<Any>

    fun onEmailEntered(email: String)
    fun submitData(data: FacebookRegistration)
    fun verifyEmail(data: FacebookRegistration)
}
