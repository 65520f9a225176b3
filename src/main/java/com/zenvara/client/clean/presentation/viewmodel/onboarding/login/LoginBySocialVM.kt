/*
 * Finishes login through Facebook, Google or SIWA by sending the provider's token, the confirmed
 * phone and the device id to the matching onboarding interactor registration call. Each handler
 * records the provider in lastAuthType and launches the call. When the call returns, the handler
 * clears that provider's loading flag and only then routes the result through handleResult. There,
 * successes become a bare signal, two request error codes become an account-match event, and other
 * failures go to the inherited error flows with the handleResult tag.
 */
package com.zenvara.client.clean.presentation.viewmodel.onboarding.login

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

/**
 * androidId is sent as deviceUID in all three registration requests.
 */
class LoginBySocialVM(
    private val onboardingInteractor: OnboardingInteractor,
    private val androidId: String
) : BaseViewModel(), LoginBySocialVMContract {

    companion object {
        const val TAG_HANDLE_RESULT = "handleResult"
    }

    /**
     * Set before each request starts, so it names the provider of the latest attempt whether or
     * not that attempt succeeds; a null Facebook result leaves it unchanged.
     */
    override var lastAuthType: AuthType? = null

    private val accountMatchError = SingleLiveEvent<String>()
    private val successLogin = SingleLiveEvent<Any?>()

    override val onAccountMatchError: LiveData<String> = accountMatchError
    override val onSuccessLogin: LiveData<Any?> = successLogin

    /**
     * This class only ever sets these flags to false: after the provider's request returns or, for
     * Facebook, when the result is null.
     */
    override val isLoadingFacebook = MutableStateFlow(false)
    override val isLoadingGoogle = MutableStateFlow(false)
    override val isLoadingSIWA = MutableStateFlow(false)

    /**
     * Runs after the provider's loading flag is already cleared; a Success posts a fresh Any(), so
     * observers get a signal but not the UserAuth itself.
     */
    private suspend fun handleResult(result: Result<UserAuth>) {
        when (result) {
            is Result.Success -> successLogin.postValue(Any())
            is Result.Error.RequestError -> {
                // The range is inclusive, so code 11201 or 11202 goes to accountMatchError, while
                // 11203 goes to errorMessage.
                if (result.errorMessage.errorCode in 11201..11202) {
                    accountMatchError.postValue(result.errorMessage.errorDescription)
                } else {
                    errorMessage.emit(result.errorMessage.errorDescription)
                }
            }
            is Result.Error.NoInternetConnection -> noInternetConnection.emit(
                TAG_HANDLE_RESULT
            )
            is Result.Error.ServerError -> serverError.emit(TAG_HANDLE_RESULT)
            else -> {}
        }
    }

    override fun handleFacebookLoginResult(loginResult: LoginResult?) {
        // A null result sends no request: it only clears the Facebook loading flag and returns.
        if (loginResult == null) {
            isLoadingFacebook.update { false }
            return
        }
        lastAuthType = AuthType.FACEBOOK
        viewModelScope.launch {
            // If no phone has been confirmed on the interactor, IllegalStateException is thrown
            // inside the coroutine before any request is made.
            val confirmedPhone =
                onboardingInteractor.confirmedPhone ?: throw IllegalStateException("Missing phone number")
            val registration = FacebookRegistration(
                userId = loginResult.accessToken.userId,
                accessToken = loginResult.accessToken.token,
                phone = confirmedPhone,
                email = null,
                deviceUID = androidId
            )
            val result = onboardingInteractor.registerUserByFacebook(registration)
            isLoadingFacebook.update { false }
            handleResult(result)
        }
    }

    override fun handleGoogleSignInResult(result: OneTapSignInResult.Success) {
        lastAuthType = AuthType.GOOGLE
        viewModelScope.launch {
            val confirmedPhone =
                onboardingInteractor.confirmedPhone ?: throw IllegalStateException("Missing phone number")
            // useOldApi picks the request shape: false sends only the id token, and true sends the
            // older entity with that token as accessToken plus the user id, email, names and image
            // URL.
            val userResult = if (!result.useOldApi) {
                onboardingInteractor.registerUserByGoogle(
                    GoogleRegistration(
                        idToken = result.idToken,
                        deviceUID = androidId,
                        phone = confirmedPhone
                    )
                )
            } else {
                onboardingInteractor.registerUserByGoogleOld(
                    GoogleRegistrationOld(
                        userId = result.userId,
                        accessToken = result.idToken,
                        phone = confirmedPhone,
                        email = result.email,
                        firstName = result.firstName,
                        lastName = result.lastName,
                        imageUrl = result.imageUrl,
                        deviceUID = androidId
                    )
                )
            }
            isLoadingGoogle.update { false }
            handleResult(userResult)
        }
    }

    override fun handleSIWALoginResult(code: String) {
        lastAuthType = AuthType.SIWA
        viewModelScope.launch {
            val confirmedPhone =
                onboardingInteractor.confirmedPhone ?: throw IllegalStateException("Missing phone number")
            // The SIWA authorization code is sent as the access token.
            val registration = SIWARegistration(
                accessToken = code,
                phone = confirmedPhone,
                deviceUID = androidId
            )
            val result = onboardingInteractor.registerUserBySIWA(registration)
            isLoadingSIWA.update { false }
            handleResult(result)
        }
    }

}
