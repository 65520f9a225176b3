/*
 * Drives the create-new-password screen: savePassword checks the password, convertToken exchanges
 * the reset token through the interactor, and on success updatePassword submits the new password.
 * Loading is switched on in convertToken and switched off either in its failure branches or at the
 * end of updatePassword, so it stays on across both requests. Results reach the screen as one-shot
 * events for token expiry and success, and as error, offline and server-error signals tagged with
 * the request that failed.
 */
package com.zenvara.client.clean.presentation.viewmodel.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.zenvara.client.clean.domain.onboarding.OnboardingInteractor
import com.zenvara.client.clean.presentation.BaseViewModel
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.user.PasswordUpdate
import com.zenvara.client.utils.SingleLiveEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class CreateNewPasswordVM(private val onboardingInteractor: OnboardingInteractor) :
    BaseViewModel(), CreateNewPasswordVMContract {
    override val isButtonEnabled = MutableStateFlow(false)
    private val validPassword = MutableStateFlow(false)
    private val tokenExpired = SingleLiveEvent<Any>()
    private val passwordUpdated = SingleLiveEvent<Any>()
    /**
     * Exposes the same flow that onPasswordEntered and savePassword write to.
     */
    override val onValidPassword = validPassword
    override val onTokenExpired: LiveData<Any> = tokenExpired
    override val onPasswordUpdated: LiveData<Any> = passwordUpdated

    override fun convertToken(token: String, password: String) {
        viewModelScope.launch {
            isLoading.emit(true)
            // Success hands off to updatePassword without clearing loading, because that method
            // clears it once its own request ends.
            when (val result = onboardingInteractor.convertResetToken(token)) {
                is Result.Success -> updatePassword(password)
                is Result.Error.RequestError -> {
                    isLoading.emit(false)
                    // 10404: the reset token has expired
                    if (result.errorMessage.errorCode == 10404) {
                        tokenExpired.postValue(Unit)
                    } else {
                        errorMessage.emit(result.errorMessage.errorDescription)
                    }
                }
                is Result.Error.NoInternetConnection -> {
                    isLoading.emit(false)
                    noInternetConnection.emit(TAG_CONVERT_TOKEN)
                }
                is Result.Error.ServerError -> {
                    isLoading.emit(false)
                    serverError.emit(TAG_CONVERT_TOKEN)
                }
                else -> {}
            }
        }
    }

    override fun onPasswordEntered(password: String) {
        // Only length is checked here, so 5 characters gives false and 6 gives true, and six
        // spaces also count as valid; savePassword later rejects blank input.
        validPassword.value = password.length >= 6
    }

    override fun savePassword(password: String, token: String) {
        if (password.length >= 6 && password.isNotBlank()) {
            convertToken(token, password)
        } else {
            validPassword.value = false
            viewModelScope.launch {
                errorMessage.emit("")
            }
        }
    }

    override fun updatePassword(password: String) {
        viewModelScope.launch {
            val passwordUpdate =
                PasswordUpdate(password, password)
            when (val result = onboardingInteractor.updatePassword(passwordUpdate)) {
                is Result.Success -> passwordUpdated.postValue(Any())
                is Result.Error.RequestError -> errorMessage.emit(result.errorMessage.errorDescription)
                is Result.Error.NoInternetConnection -> noInternetConnection.emit(
                    TAG_UPDATE_PASSWORD
                )
                is Result.Error.ServerError -> serverError.emit(
                    TAG_UPDATE_PASSWORD
                )
                else -> {}
            }
            // Runs after every outcome, ending the loading state that convertToken started.
            isLoading.emit(false)
        }
    }

    /**
     * Tags sent with offline and server errors to identify which request failed.
     */
    companion object {
        const val TAG_CONVERT_TOKEN = "convertToken"
        const val TAG_UPDATE_PASSWORD = "updatePassword"
    }
}
