/*
 * Runs the phone-verification step of onboarding. requestConfirmationCode starts the SMS retriever
 * and asks the interactor to send a code. confirmCode submits the code the user typed. Both first
 * normalise the number with getFullPhone and stop with a format error when it returns null.
 * Results reach the view through streams inherited from BaseViewModel and through the two LiveData
 * events here.
 */
package com.zenvara.client.clean.presentation.viewmodel.onboarding

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.zenvara.client.clean.domain.onboarding.OnboardingInteractor
import com.zenvara.client.clean.presentation.BaseViewModel
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.onboarding.UserAuthInfo
import com.zenvara.client.utils.SingleLiveEvent
import com.google.android.gms.auth.api.phone.SmsRetriever
import kotlinx.coroutines.launch

class PhoneVerifyVM(context: Context, private val onboardingInteractor: OnboardingInteractor) :
    BaseViewModel(), PhoneVerifyVMContract {

    /**
     * Built once from the supplied context and used only by requestConfirmationCode.
     */
    private val smsRetrieverClient = SmsRetriever.getClient(context)

    /**
     * The mutable sources stay private, and views observe them only through the read-only
     * overrides.
     */
    private val phoneIsRegistered: SingleLiveEvent<UserAuthInfo> = SingleLiveEvent()
    override val onPhoneIsRegistered: LiveData<UserAuthInfo> = phoneIsRegistered
    private val loggedIn: SingleLiveEvent<Any> = SingleLiveEvent()
    override val onLoggedIn: LiveData<Any> = loggedIn

    override fun confirmCode(phone: String, code: String) {
        viewModelScope.launch {
            isLoading.emit(true)

            val fullPhone = onboardingInteractor.getFullPhone(phone)
            if (fullPhone == null) {
                // Loading is cleared before the error is emitted, so an invalid number does not
                // leave the view in a loading state.
                isLoading.emit(false)
                errorMessage.emit("Wrong number format")
                return@launch
            }
            val response = onboardingInteractor.confirmCode(fullPhone, code, false)
            // Loading is cleared before branching, so every response kind ends the loading state.
            isLoading.emit(false)
            when (response) {
                is Result.Success -> {
                    // One-factor accounts are logged in directly with a placeholder payload.
                    // Otherwise the auth info goes to phoneIsRegistered. When data is null,
                    // nothing is posted.
                    if (response.data?.isOneFactorAuth() == true)
                        loggedIn.postValue(Any())
                    else
                        response.data?.let { phoneIsRegistered.postValue(it) }
                }

                is Result.Error.RequestError ->
                    errorMessage.emit(response.errorMessage.errorDescription)
                is Result.Error.NoInternetConnection -> noInternetConnection.emit(TAG_CONFIRM_CODE)
                is Result.Error.ServerError -> serverError.emit(TAG_CONFIRM_CODE)
                is Result.Error.GenericError -> errorMessage.emit(response.exception.message ?: "")
            }
        }
    }

    override fun requestConfirmationCode(phone: String) {
        // This is set synchronously, unlike the emits inside the coroutine, so loading is already
        // true when this call returns.
        isLoading.value = true

        // It starts before the number is checked, so it runs even when getFullPhone returns null.
        smsRetrieverClient.startSmsRetriever()

        viewModelScope.launch {

            val fullPhone = onboardingInteractor.getFullPhone(phone)
            if (fullPhone == null) {
                isLoading.emit(false)
                errorMessage.emit("Wrong number format")
                return@launch
            }

            val response = onboardingInteractor.requestConfirmationCode(fullPhone)
            isLoading.emit(false)
            // Only three error kinds produce events. Success and GenericError fall into else and
            // emit nothing.
            when (response) {
                is Result.Error.RequestError ->
                    errorMessage.emit(response.errorMessage.errorDescription)
                is Result.Error.ServerError -> serverError.emit(TAG_REQUEST_CODE)
                is Result.Error.NoInternetConnection -> noInternetConnection.emit(TAG_REQUEST_CODE)
                else -> {}
            }
        }
    }

    companion object {
        /**
         * These are emitted with noInternetConnection and serverError so an observer can tell
         * which request failed.
         */
        const val TAG_CONFIRM_CODE = "confirmCode"
        const val TAG_REQUEST_CODE = "requestConfirmationCode"
    }
}
