/*
 * Exposes email validity as a flow and the verification result as live data, plus the two inputs
 * that drive them.
 */
package com.zenvara.client.clean.presentation.viewmodel.onboarding.create_account

import androidx.lifecycle.LiveData
import com.zenvara.client.clean.presentation.BaseVMContract
import kotlinx.coroutines.flow.SharedFlow

interface EnterEmailVMContract : BaseVMContract {
    val onValidEmail: SharedFlow<Boolean>
    val onVerifiedEmail: LiveData<Boolean>
    fun onEmailEntered(email: String)
    fun verifyEmail(email: String)
}
