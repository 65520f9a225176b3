/*
 * Defines what onboarding screens can see of the sign-up view model: read-only event streams, the
 * shared registration data, and calls for clicks, button state, navigation and analytics.
 */
package com.zenvara.client.clean.presentation.viewmodel.onboarding

import androidx.lifecycle.LiveData
import com.zenvara.client.clean.presentation.BaseVMContract
import com.zenvara.client.clean.entity.EmailRegistration
import kotlinx.coroutines.flow.SharedFlow

interface CreateAccountFlowVMContract :BaseVMContract {

    val data:EmailRegistration
    val onSuccessRegistration: LiveData<Any>
    /**
     * Exposed read-only here, while the implementation keeps a mutable flow of non-null values.
     */
    val isButtonEnabled: SharedFlow<Boolean?>
    val onNextBtnClicked: LiveData<Any>
    val onNextScreenNavigationRequired : LiveData<Any>
    val onNavigatePolicy: LiveData<String>
    fun navigateToNextScreen()
    /**
     * Defaults to false, so callers that omit the argument get a plain click event instead of
     * registration.
     */
    fun onButtonClick(fromLastScreen: Boolean = false)
    fun onButtonEnabled(isEnabled: Boolean)
    fun navigatePolicy(type: String)
    fun init()
    fun onEnterNameScreenShown()
    fun onNameSubmitClick()
    fun onEmailScreenShown()
    fun onEmailSubmitClick()
    fun onEnterPasswordScreenShown()
    fun onPasswordSubmitClick()

}
