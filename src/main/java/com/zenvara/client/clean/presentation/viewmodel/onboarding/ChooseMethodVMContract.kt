/*
 * Declares what a caller can use from the view model: one handler per provider's login result,
 * one-shot LiveData for registration success, account match errors and a Facebook account without
 * e-mail, and read-only loading flags for each provider.
 */
package com.zenvara.client.clean.presentation.viewmodel.onboarding

import androidx.lifecycle.LiveData

import com.zenvara.client.clean.presentation.BaseVMContract
import com.zenvara.client.clean.entity.onboarding.AuthType
import com.zenvara.client.clean.entity.FacebookRegistration
import com.zenvara.client.core.models.onboarding.OneTapSignInResult
import com.zenvara.client.core.models.user.UserAuth
import com.facebook.login.LoginResult

import kotlinx.coroutines.flow.StateFlow

interface ChooseMethodVMContract : BaseVMContract {

    /**
     * Writable as well as readable through this contract.
     */
    var lastAuthType: AuthType?

    val onAccountMatchError: LiveData<String>
    val onNoFacebookEmail: LiveData<FacebookRegistration>
    val onSuccessRegistration: LiveData<UserAuth>

    fun handleFacebookLoginResult(loginResult: LoginResult?)
    fun handleGoogleSignInResult(result: OneTapSignInResult.Success)
    fun handleSIWALoginResult(code: String, firstName: String?, lastName: String?)

    fun isLoadingFacebook(): StateFlow<Boolean>
    fun isLoadingGoogle(): StateFlow<Boolean>
    fun isLoadingSIWA(): StateFlow<Boolean>
}
