/*
 * Handles the password step of login: each keystroke is checked for length into a boolean flow,
 * and a button press sends the confirmed phone held by the onboarding interactor together with the
 * password. A success posts the returned user to observers. A request error emits its description
 * and clears the validity flag, and network and server failures are reported with this class's
 * tag.
 */
package com.zenvara.client.clean.presentation.viewmodel.onboarding.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.zenvara.client.clean.domain.onboarding.OnboardingInteractor
import com.zenvara.client.clean.presentation.BaseViewModel
import com.zenvara.client.core.models.Result
import com.zenvara.client.clean.entity.EmailLogin
import com.zenvara.client.core.models.user.UserAuth
import com.zenvara.client.utils.SingleLiveEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LoginByPasswordVM(
    private val onboardingInteractor: OnboardingInteractor
) : BaseViewModel(), LoginByPasswordVMContract {

    companion object {
        /**
         * Passed as the tag with the noInternetConnection and serverError emissions, so they point
         * back to the password confirmation call.
         */
        const val TAG_CONFIRM_PASSWORD = "confirmPassword"
    }

    /**
     * Starts false, only onPasswordEntered can set it true, and a RequestError sets it back to
     * false.
     */
    private val validPassword = MutableStateFlow(false)
    private val successLogin = SingleLiveEvent<UserAuth>()

    override val onValidPassword = validPassword
    override val onSuccessLogin: LiveData<UserAuth> = successLogin

    override fun onButtonClicked(password: String) {
        viewModelScope.launch {
            isLoading.update { true }
            // The phone must already be confirmed on the interactor; if it is null the coroutine
            // throws IllegalStateException before any request is sent.
            val confirmedPhone =
                onboardingInteractor.confirmedPhone ?: throw IllegalStateException("Missing phone number")
            val login = EmailLogin(
                phone = confirmedPhone,
                password = password
            )
            // A Success whose data is null posts nothing, and result types not listed here are
            // ignored.
            when (val result = onboardingInteractor.confirmPassword(login)) {
                is Result.Success -> result.data?.let { successLogin.postValue(it) }
                is Result.Error.RequestError -> {
                    errorMessage.emit(result.errorMessage.errorDescription)
                    validPassword.emit(false)
                }
                is Result.Error.NoInternetConnection -> noInternetConnection.emit(
                    TAG_CONFIRM_PASSWORD
                )
                is Result.Error.ServerError -> serverError.emit(TAG_CONFIRM_PASSWORD)
                else -> {}
            }
            isLoading.update { false }
        }
    }

    // Правило. Валидный пароль должен быть 6 и более символов длиной.
    override fun onPasswordEntered(password: String) {
        // For example, "12345" gives false and "123456" gives true.
        validPassword.value = password.length > 5
    }

}
