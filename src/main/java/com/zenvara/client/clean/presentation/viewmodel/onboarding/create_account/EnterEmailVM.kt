/*
 * Checks an email address locally as it is typed, and verifies it through the onboarding
 * interactor on request. Typing results go to a shared flow and the verification outcome goes to a
 * single-event live data. Failures reach the inherited error, no-internet or server-error flows,
 * tagged with the operation name.
 */
package com.zenvara.client.clean.presentation.viewmodel.onboarding.create_account

import androidx.lifecycle.viewModelScope
import app.permissions.EmailValidator
import com.zenvara.client.clean.domain.onboarding.OnboardingInteractor
import com.zenvara.client.clean.presentation.BaseViewModel
import com.zenvara.client.core.models.Result
import com.zenvara.client.utils.SingleLiveEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class EnterEmailVM(
    private val onboardingInteractor: OnboardingInteractor,
) : BaseViewModel(), EnterEmailVMContract {
    private val validEmail = MutableSharedFlow<Boolean>()
    private val verifiedEmail = SingleLiveEvent<Boolean>()

    override val onValidEmail = validEmail

    override val onVerifiedEmail = verifiedEmail

    override fun onEmailEntered(email: String) {
        viewModelScope.launch {
            // Strings under five characters fail before the pattern is tried.
            validEmail.emit(email.length >= 5 && EmailValidator.pattern().matcher(email).matches())
        }
    }

    override fun verifyEmail(email: String) {
        viewModelScope.launch {
            isLoading.update { true }
            // Only success posts true, and a result matching none of the listed error types posts
            // false.
            when (val result = onboardingInteractor.verifyEmail(email)) {
                is Result.Success -> verifiedEmail.postValue(true)
                is Result.Error.RequestError -> errorMessage.emit(result.errorMessage.errorDescription)
                is Result.Error.NoInternetConnection -> noInternetConnection.emit("verifyEmail")
                is Result.Error.ServerError -> serverError.emit("verifyEmail")
                else -> verifiedEmail.postValue(false)
            }
            isLoading.update { false }
        }
    }
}
