/*
 * Declares what the phone-verification screen uses: two commands, plus LiveData events for
 * registered-phone auth info and for a completed login.
 */
package com.zenvara.client.clean.presentation.viewmodel.onboarding

import androidx.lifecycle.LiveData
import com.zenvara.client.clean.presentation.BaseVMContract
import com.zenvara.client.core.models.onboarding.UserAuthInfo

interface PhoneVerifyVMContract : BaseVMContract {
    val onPhoneIsRegistered: LiveData<UserAuthInfo>
    val onLoggedIn: LiveData<Any>
    fun confirmCode(phone: String, code: String)

    fun requestConfirmationCode(phone: String)
}
