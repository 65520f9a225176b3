/*
 * Runs a password-reset screen. Typed email is checked on the device and the result is published
 * on a state flow. Submitting sends the stored confirmed phone and the email through the
 * onboarding interactor. The outcome becomes a one-shot success event or one of the inherited
 * error channels, and the loading flag is set around the request.
 */
package com.zenvara.client.clean.presentation.viewmodel.onboarding.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.permissions.EmailValidator
import com.zenvara.client.clean.domain.onboarding.OnboardingInteractor
import com.zenvara.client.clean.presentation.BaseViewModel
import com.zenvara.client.core.models.Result
import com.zenvara.client.utils.SingleLiveEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class PasswordResetVM(
    private val onboardingInteractor: OnboardingInteractor,
) : BaseViewModel(), PasswordResetVMContract {
    private val buttonEnabled = MutableStateFlow(false)
    private val validEmailFlow = MutableStateFlow(false)
    private val successSubmit = SingleLiveEvent<Any>()

    override val onValidEmail: MutableStateFlow<Boolean> = validEmailFlow
    override val onSuccessSubmit: LiveData<Any> = successSubmit
    override val isButtonEnabled: MutableStateFlow<Boolean> = buttonEnabled

    override fun onEmailEntered(email: String) {
        // An email is valid only with at least 5 characters and a full match of the validator
        // pattern, so "a@b" (3 characters) is false whatever the pattern says.
        validEmailFlow.value =
            email.length >= 5 && EmailValidator.pattern().matcher(email).matches()
    }

    override fun submitEmail(email: String) {
        viewModelScope.launch {
            isLoading.value = true

            // A confirmed phone must exist from an earlier step; if it is null, an
            // IllegalStateException ends the coroutine before any request.
            val phone = checkNotNull(onboardingInteractor.confirmedPhone) { "Missing phone number" }
            val result = onboardingInteractor.passwordReset(
                phone,
                email
            )
            // A request error shows its description. No-internet and server errors carry the
            // submit tag so the screen can tell which action failed. Other results are ignored.
            when (result) {
                is Result.Success -> {
                    successSubmit.postValue(Any())
                }
                is Result.Error.RequestError -> {
                    errorMessage.emit(result.errorMessage.errorDescription)
                }
                is Result.Error.NoInternetConnection -> noInternetConnection.emit(TAG_SUBMIT_EMAIL)
                is Result.Error.ServerError -> serverError.emit(TAG_SUBMIT_EMAIL)
                else -> {}
            }

            isLoading.value = false
        }
    }

    companion object {
        const val TAG_SUBMIT_EMAIL = "submitEmail"
    }
}
