/*
 * The phone-verification screen calls this contract to request a code and confirm it, and it
 * observes the UserAuthInfo delivered on success.
 */
package com.zenvara.client.clean.presentation.viewmodel.settings

import androidx.lifecycle.LiveData
import com.zenvara.client.clean.presentation.BaseVMContract
import com.zenvara.client.core.models.onboarding.UserAuthInfo

interface PhoneVerifyEditVMContract : BaseVMContract {

    val onCodeConfirmed: LiveData<UserAuthInfo>

    fun confirmCode(phone: String, code: String)

    fun requestConfirmationCode(phone: String)
}
