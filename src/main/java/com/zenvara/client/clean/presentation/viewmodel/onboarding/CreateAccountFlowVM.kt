/*
 * Runs a multi-screen email sign-up flow. Each screen writes into the shared data object, reports
 * its button state and clicks, and logs analytics. The view model turns those clicks into
 * navigation events or, on the last screen, into a registration request. init must run before that
 * request so that data carries the confirmed phone. The request's result becomes either a success
 * event or one of the base class error signals.
 */
package com.zenvara.client.clean.presentation.viewmodel.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.zenvara.client.clean.domain.onboarding.OnboardingInteractor
import com.zenvara.client.clean.presentation.BaseViewModel
import com.zenvara.client.core.models.Result
import com.zenvara.client.clean.entity.EmailRegistration
import com.zenvara.client.features.onboarding.OnboardingAnalytics
import com.zenvara.client.utils.SingleLiveEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class CreateAccountFlowVM constructor(
    private val onboardingInteractor: OnboardingInteractor,
    private val onboardingAnalytics: OnboardingAnalytics
): BaseViewModel(), CreateAccountFlowVMContract {

    companion object{
        /**
         * Emitted with the no-connection and server-error signals so that observers can tell these
         * failures came from the registration call.
         */
        const val TAG_REGISTER_USER = "registerUser"
    }

    private val successRegistration = SingleLiveEvent<Any>()
    private val buttonClick = SingleLiveEvent<Any>()
    private val jumpToNext = SingleLiveEvent<Any>()
    private val navigatePolicy = SingleLiveEvent<String>()
    /**
     * A replay of 0 means a collector that subscribes late gets no earlier enabled state, and a
     * value emitted while nobody collects is lost.
     */
    private val _isButtonEnabled: MutableSharedFlow<Boolean> = MutableSharedFlow(0)

    override val isButtonEnabled: MutableSharedFlow<Boolean> = _isButtonEnabled
    override val onNextScreenNavigationRequired: LiveData<Any> = jumpToNext
    override val onSuccessRegistration: LiveData<Any> = successRegistration
    override val onNextBtnClicked: LiveData<Any> = buttonClick
    override val onNavigatePolicy: LiveData<String> = navigatePolicy
    /**
     * Held for the whole flow: each screen fills its own fields, and registerUser sends the object
     * as it stands at that moment.
     */
    override var data = EmailRegistration()

    /**
     * Sets loading first, then calls the interactor inside viewModelScope, so the request is
     * cancelled if the view model is cleared.
     */
    private fun registerUser(){
        isLoading.value = true
        viewModelScope.launch {
            val response = onboardingInteractor.registerUserByEmail(data)
            // Loading is cleared before the branch, so every outcome, success or error, ends the
            // loading state.
            isLoading.emit(false)
            when(response){
                is Result.Success -> {
                    // Code inside this block when request successfully finished
                    successRegistration.postValue(Any())
                }
                is Result.Error.RequestError -> {
                    // this error happen when server replies with an error to the request
                    this@CreateAccountFlowVM.errorMessage.emit(response.errorMessage.errorDescription)
                }
                is Result.Error.GenericError -> {
                    // this error happen when request throws exception
                    this@CreateAccountFlowVM.errorMessage.emit(response.exception.message?:"")
                }
                is Result.Error.NoInternetConnection -> {
                    // this error happen when device cannot connect to server
                    noInternetConnection.emit(TAG_REGISTER_USER)
                }
                is Result.Error.ServerError -> {
                    // this error happen when server throws an error
                    serverError.emit(TAG_REGISTER_USER)
                }
            }
        }
    }


    /**
     * Copies the phone confirmed in an earlier step into data; it must run before registration or
     * the request lacks it.
     */
    override fun init() {
        data.phone = onboardingInteractor.confirmedPhone
    }

    override fun navigatePolicy(type: String) {
        navigatePolicy.postValue(type)
    }

    override fun navigateToNextScreen() {
        jumpToNext.postValue(Any());
    }

    /**
     * Only the last screen passes true and triggers the network call; every other screen just
     * posts a click event for its host to handle.
     */
    override fun onButtonClick(fromLastScreen: Boolean) {
        when(fromLastScreen){
            true -> registerUser()
            false -> buttonClick.postValue(Any())
        }

    }

    override fun onButtonEnabled(isEnabled: Boolean) {
        // emit suspends, so it needs a coroutine; with no collector the value is simply dropped.
        viewModelScope.launch {
            isButtonEnabled.emit(isEnabled)
        }
    }

    override fun onEmailScreenShown() {
        // Analytics calls run in viewModelScope, so they are cancelled along with the view model.
        viewModelScope.launch {
            onboardingAnalytics.onEmailScreenShown()
        }
    }

    override fun onEmailSubmitClick() {
        viewModelScope.launch {
            onboardingAnalytics.onEmailSubmitClick()
        }
    }

    override fun onEnterNameScreenShown() {
        viewModelScope.launch {
            onboardingAnalytics.onEnterNameScreenShown()
        }
    }

    override fun onEnterPasswordScreenShown() {
        viewModelScope.launch {
            onboardingAnalytics.onEnterPasswordScreenShown()
        }
    }

    override fun onNameSubmitClick() {
        viewModelScope.launch {
            onboardingAnalytics.onNameSubmitClick()
        }
    }

    override fun onPasswordSubmitClick() {
        viewModelScope.launch {
            onboardingAnalytics.onPasswordSubmitClick()
        }
    }


}
