/*
 * Verifies a phone number in two calls: requestConfirmationCode asks the interactor to send a
 * code, then confirmCode checks the code the user entered. Each call normalizes the phone with
 * getFullPhone and keeps isLoading true while it runs. Each call routes error results to the
 * inherited error, no-internet or server-error channels.
 */
package com.zenvara.client.clean.presentation.viewmodel.settings

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.zenvara.client.clean.domain.onboarding.OnboardingInteractor
import com.zenvara.client.clean.presentation.BaseViewModel
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.onboarding.UserAuthInfo
import com.zenvara.client.utils.SingleLiveEvent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PhoneVerifyEditVM(
    context: Context,
    private val onboardingInteractor: OnboardingInteractor,
) :
    BaseViewModel(), PhoneVerifyEditVMContract {

    /**
     * Tags emitted with no-internet and server errors so observers can tell which of the two
     * requests failed.
     */
    companion object {
        const val TAG_CONFIRM_CODE = "confirmCode"
        const val TAG_REQUEST_CONFIRMATION_CODE = "requestConfirmationCode"
    }

    private val smsRetrieverClient: SmsRetrieverClient = SmsRetriever.getClient(context)

    private val codeConfirmed = SingleLiveEvent<UserAuthInfo>()
    override val onCodeConfirmed: LiveData<UserAuthInfo> = codeConfirmed

    override fun confirmCode(phone: String, code: String) {
        viewModelScope.launch {

            isLoading.update { true }

            // When getFullPhone cannot normalize the phone, the call ends here, and isLoading is
            // cleared because the early return skips the final reset below.
            val fullPhone = onboardingInteractor.getFullPhone(phone) ?: run {
                isLoading.update { false }
                errorMessage.emit("Wrong number format")
                return@launch
            }

            // A result that is neither success nor one of these three errors is ignored.
            when (val result = onboardingInteractor.confirmCode(fullPhone, code, true)) {
                is Result.Success -> {
                    // A success with null data posts nothing, so the screen only sees loading end.
                    result.data?.let { userAuthInfo ->
                        codeConfirmed.postValue(userAuthInfo)
                    }
                }
                is Result.Error.RequestError -> errorMessage.emit(result.errorMessage.errorDescription)
                is Result.Error.NoInternetConnection -> noInternetConnection.emit(TAG_CONFIRM_CODE)
                is Result.Error.ServerError -> serverError.emit(TAG_CONFIRM_CODE)
                else -> {}
            }

            isLoading.update { false }
        }
    }

    override fun requestConfirmationCode(phone: String) {
        // isLoading is set before the coroutine starts, so it is already true when this call
        // returns.
        isLoading.update { true }
        // Starts listening for the incoming verification SMS before the code is requested.
        smsRetrieverClient.startSmsRetriever()
        viewModelScope.launch {
            val fullPhone = onboardingInteractor.getFullPhone(phone) ?: run {
                isLoading.update { false }
                errorMessage.emit("Wrong number format")
                return@launch
            }
            when (
                val result =
                    onboardingInteractor.requestConfirmationCode(fullPhone)
            ) {
                is Result.Error.RequestError -> errorMessage.emit(result.errorMessage.errorDescription)
                is Result.Error.ServerError -> serverError.emit(TAG_REQUEST_CONFIRMATION_CODE)
                is Result.Error.NoInternetConnection -> noInternetConnection.emit(TAG_REQUEST_CONFIRMATION_CODE)
                else -> Unit
            }
            isLoading.update { false }
        }
    }
}
