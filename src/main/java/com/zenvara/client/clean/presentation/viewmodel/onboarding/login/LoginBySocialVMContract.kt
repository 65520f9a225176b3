/*
 * Declares the social login surface: three provider result handlers, one loading flag per
 * provider, an account-match error stream, a success signal and a writable record of the provider
 * last tried.
 */
package com.zenvara.client.clean.presentation.viewmodel.onboarding.login

import androidx.lifecycle.LiveData
import com.zenvara.client.clean.entity.onboarding.AuthType
import com.zenvara.client.core.models.onboarding.OneTapSignInResult
import com.facebook.login.LoginResult
import kotlinx.coroutines.flow.StateFlow

interface LoginBySocialVMContract {

    var lastAuthType: AuthType?

    val onAccountMatchError: LiveData<String>
    /**
     * In LoginBySocialVM each value is a bare Any() that only signals success.
     */
    val onSuccessLogin: LiveData<Any?>

    fun handleFacebookLoginResult(loginResult: LoginResult?)
    fun handleGoogleSignInResult(result: OneTapSignInResult.Success)
    fun handleSIWALoginResult(code: String)

    val isLoadingFacebook: StateFlow<Boolean>
    val isLoadingGoogle: StateFlow<Boolean>
    val isLoadingSIWA: StateFlow<Boolean>

}
