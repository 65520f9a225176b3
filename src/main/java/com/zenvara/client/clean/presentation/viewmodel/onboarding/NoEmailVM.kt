/*
 * Drives the onboarding screen where a Facebook sign-up has no email. It checks the typed email
 * locally, then asks the server to verify it and, if accepted, registers the user. verifyEmail
 * must run first: it raises the loading flag and, on success, calls submitData, which clears it.
 * Results go out as one-shot LiveData events for success or already-registered, and through
 * inherited flows tagged with the step that failed.
 */
package com.zenvara.client.clean.presentation.viewmodel.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.permissions.EmailValidator
import com.zenvara.client.clean.domain.onboarding.OnboardingInteractor
import com.zenvara.client.clean.presentation.BaseViewModel
import com.zenvara.client.core.models.Result
import com.zenvara.client.clean.entity.FacebookRegistration
import com.zenvara.client.utils.SingleLiveEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class NoEmailVM(private val onboardingInteractor: OnboardingInteractor) : BaseViewModel(),
    NoEmailVMContract {

    private val buttonEnabledState = MutableStateFlow(false)
    /**
     * Carries the server's error description when the email or account is already registered; as a
     * SingleLiveEvent it is meant to be delivered once.
     */
    private val alreadyRegistered =  SingleLiveEvent<String>()
    private val validEmailState = MutableStateFlow(false)
    private val successSubmit = SingleLiveEvent<Any>()

    override val onValidEmail: MutableStateFlow<Boolean>
        get() = validEmailState

    override val isButtonEnabled: MutableStateFlow<Boolean>
        get() = buttonEnabledState

    override val onAlreadyRegistered: LiveData<String>
        get() = alreadyRegistered

    override val onSuccessSubmit: LiveData<Any>
        get() = successSubmit

    override fun onEmailEntered(email: String) {
        validEmailState.value =
                email.length >= 5 && EmailValidator.pattern().matcher(email).matches()
    }

    override fun submitData(data: FacebookRegistration) {
        viewModelScope.launch {
            val response = onboardingInteractor.registerUserByFacebook(data)
            // This method only clears the loading flag and never sets it; verifyEmail raises it
            // before starting this chain.
            isLoading.emit(false)
            when (response) {
                is Result.Success -> {
                    successSubmit.postValue(Any())
                }
                is Result.Error.RequestError -> {
                    // until excludes the upper bound, so only codes 11201 and 11202 count as
                    // already registered; any other request error goes to the generic error
                    // message.
                    if (response.errorMessage.errorCode in 11201 until 11203) {
                        alreadyRegistered.postValue(response.errorMessage.errorDescription)
                    } else errorMessage.emit(response.errorMessage.errorDescription)
                }
                is Result.Error.NoInternetConnection -> {
                    // The tag tells observers that the submit step failed rather than
                    // verification.
                    noInternetConnection.emit(TAG_SUBMIT_DATA)
                }
                is Result.Error.ServerError -> {
                    serverError.emit(TAG_SUBMIT_DATA)
                }
                else -> {}
            }
        }
    }

    override fun verifyEmail(data: FacebookRegistration) {
        viewModelScope.launch {
            // Stays raised on success, because submitData clears it after registration returns.
            isLoading.emit(true)
            val response = onboardingInteractor.verifyEmail(data.email!!)
            when (response) {
                is Result.Success -> {
                    submitData(data)
                }
                is Result.Error.RequestError -> {
                    isLoading.emit(false)
                    // This range is wider than the one in submitData: codes 11000 through 11202
                    // are reported as already registered.
                    if (response.errorMessage.errorCode in 11000 until 11203) {
                        alreadyRegistered.postValue(response.errorMessage.errorDescription)
                    } else errorMessage.emit(response.errorMessage.errorDescription)
                }
                is Result.Error.NoInternetConnection -> {
                    isLoading.emit(false)
                    noInternetConnection.emit(TAG_VERIFY_EMAIL)
                }
                is Result.Error.ServerError -> {
                    isLoading.emit(false)
                    serverError.emit(TAG_VERIFY_EMAIL)
                }
                else -> isLoading.emit(false)
            }
        }
    }

    companion object {
        /**
         * Sent with the no-internet and server-error events to say which call failed.
         */
        const val TAG_VERIFY_EMAIL = "verifyEmail"
        const val TAG_SUBMIT_DATA = "submitData"
    }
}
