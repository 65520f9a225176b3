/*
 * Turns a Facebook, Google or Sign in with Apple login result into a registration request and
 * routes the outcome to the screen. Each handler records the chosen AuthType and builds a
 * registration model from the login data, the phone the interactor holds as confirmed and the
 * device androidId. It then calls the interactor in viewModelScope, clears that provider's loading
 * flag and passes the result to handleResult. handleResult maps success and error codes to
 * one-shot LiveData events or to the error flows inherited from BaseViewModel. A confirmed phone
 * must already be set on the interactor before any handler runs.
 */
package com.zenvara.client.clean.presentation.viewmodel.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import com.zenvara.client.clean.domain.onboarding.OnboardingInteractor
import com.zenvara.client.clean.presentation.BaseViewModel
import com.zenvara.client.core.models.Result
import com.zenvara.client.clean.entity.onboarding.AuthType
import com.zenvara.client.clean.entity.FacebookRegistration
import com.zenvara.client.core.models.onboarding.GoogleRegistration
import com.zenvara.client.clean.entity.GoogleRegistration as GoogleRegistrationOld
import com.zenvara.client.core.models.onboarding.OneTapSignInResult
import com.zenvara.client.core.models.onboarding.SIWARegistration
import com.zenvara.client.core.models.user.UserAuth
import com.zenvara.client.utils.SingleLiveEvent
import com.facebook.login.LoginResult

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ChooseMethodVM(
    private val onboardingInteractor: OnboardingInteractor,
    private val androidId: String
) : BaseViewModel(), ChooseMethodVMContract {

    companion object {
        /**
         * Tag sent with the no-internet and server-error events so the receiver can tell they came
         * from handleResult.
         */
        const val TAG_HANDLE_RESULT = "handleResult"
    }

    /**
     * Set before the request starts, so it holds the latest provider tried even when registration
     * fails.
     */
    override var lastAuthType: AuthType? = null

    private val _onAccountMatchError = SingleLiveEvent<String>()
    override val onAccountMatchError: LiveData<String> = _onAccountMatchError

    private val _onNoFacebookEmail = SingleLiveEvent<FacebookRegistration>()
    override val onNoFacebookEmail: LiveData<FacebookRegistration> = _onNoFacebookEmail

    private val _onSuccessRegistration = SingleLiveEvent<UserAuth>()
    override val onSuccessRegistration: LiveData<UserAuth> = _onSuccessRegistration

    private val _isLoadingFacebook = MutableStateFlow(false)
    private val _isLoadingGoogle = MutableStateFlow(false)
    private val _isLoadingSIWA = MutableStateFlow(false)

    /**
     * Only the Facebook handler passes facebookData, so code 11002 on the Google or Sign in with
     * Apple paths emits nothing.
     */
    private suspend fun handleResult(result: Result<UserAuth>, facebookData: FacebookRegistration? = null) {
        when (result) {
            is Result.Success -> {
                val user = result.data
                // A success without data emits no event.
                if (user != null) {
                    _onSuccessRegistration.postValue(user)
                }
            }
            is Result.Error.RequestError -> {
                when (result.errorMessage.errorCode) {
                    // Facebook account without an e-mail address
                    11002 -> {
                        if (facebookData != null) {
                            _onNoFacebookEmail.postValue(facebookData)
                        }
                    }

                    // account match errors
                    in 11201..11202 -> {
                        // Covers both 11201 and 11202, and sends the description to its own event
                        // instead of the general error flow.
                        _onAccountMatchError.postValue(result.errorMessage.errorDescription)
                    }

                    else -> {
                        errorMessage.emit(result.errorMessage.errorDescription)
                    }
                }
            }
            is Result.Error.NoInternetConnection -> noInternetConnection.emit(TAG_HANDLE_RESULT)
            is Result.Error.ServerError -> serverError.emit(TAG_HANDLE_RESULT)
            else -> {}
        }
    }

    override fun handleFacebookLoginResult(loginResult: LoginResult?) {
        // A null login result sends no request and only clears the Facebook loading flag.
        if (loginResult == null) {
            isLoadingFacebook().update { false }
            return
        }
        lastAuthType = AuthType.FACEBOOK
        viewModelScope.launch {
            // With no confirmed phone the coroutine throws here, before the request, so the
            // loading flag below is not cleared.
            val phone = onboardingInteractor.confirmedPhone ?: throw IllegalStateException("Missing phone number")
            val facebookData = FacebookRegistration(loginResult.accessToken.userId, loginResult.accessToken.token, phone, null, androidId)
            val result = onboardingInteractor.registerUserByFacebook(facebookData)
            // Cleared before handleResult so the loading state ends before any success or error
            // event is sent.
            isLoadingFacebook().update { false }
            handleResult(result, facebookData)
        }
    }

    override fun handleGoogleSignInResult(result: OneTapSignInResult.Success) {
        lastAuthType = AuthType.GOOGLE
        viewModelScope.launch {
            val phone = onboardingInteractor.confirmedPhone ?: throw IllegalStateException("Missing phone number")

            // The older API sends the full profile taken from the sign-in result, while the newer
            // one sends only the id token, androidId and phone.
            val registrationResult = if (result.useOldApi) {
                val user = GoogleRegistrationOld(result.userId, result.idToken,
                    phone, result.email, result.firstName, result.lastName,
                    result.imageUrl, androidId)
                onboardingInteractor.registerUserByGoogleOld(user)
            } else {
                val user = GoogleRegistration(result.idToken, androidId, phone)
                onboardingInteractor.registerUserByGoogle(user)
            }
            isLoadingGoogle().update { false }
            handleResult(registrationResult)
        }
    }

    override fun handleSIWALoginResult(code: String, firstName: String?, lastName: String?) {
        lastAuthType = AuthType.SIWA
        viewModelScope.launch {
            val phone = onboardingInteractor.confirmedPhone ?: throw IllegalStateException("Missing phone number")
            val user = SIWARegistration(code, phone, androidId, firstName, lastName)
            val result = onboardingInteractor.registerUserBySIWA(user)
            isLoadingSIWA().update { false }
            handleResult(result)
        }
    }

    /**
     * Returned as MutableStateFlow here so the handlers can update it, while the contract exposes
     * only StateFlow.
     */
    override fun isLoadingFacebook(): MutableStateFlow<Boolean> = _isLoadingFacebook
    override fun isLoadingGoogle(): MutableStateFlow<Boolean> = _isLoadingGoogle
    override fun isLoadingSIWA(): MutableStateFlow<Boolean> = _isLoadingSIWA
}
