/*
 * Verifies the current password and submits a new one through the user interactor. Both actions
 * launch in the view model's scope and keep the shared loading flag up while the call runs. Each
 * routes its result to a one-shot success event or to the base class error streams, tagging
 * connection and server errors with the action's name. This class enforces no order between the
 * two calls.
 */
package com.zenvara.client.clean.presentation.viewmodel.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.zenvara.client.clean.domain.UserInteractor
import com.zenvara.client.clean.presentation.BaseViewModel
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.user.PasswordUpdate
import com.zenvara.client.core.models.user.User
import com.zenvara.client.utils.SingleLiveEvent
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class EditPasswordVM(private val userInteractor: UserInteractor) : BaseViewModel(), EditPasswordVMContract {

    companion object {

        /**
         * These tags let observers of the shared error streams tell which of the two requests
         * failed.
         */
        const val TAG_UPDATE_PASSWORD = "updatePassword"
        const val TAG_VERIFY_PASSWORD = "verifyPassword"
    }

    private val passwordVerified = SingleLiveEvent<Boolean>()
    private val passwordUpdated = SingleLiveEvent<User>()

    /**
     * Exposed as the SingleLiveEvent type itself, while the contract asks only for LiveData.
     */
    override val onPasswordVerified: SingleLiveEvent<Boolean> = passwordVerified
    override val onPasswordUpdated: LiveData<User> = passwordUpdated

    override fun updatePassword(newPasswordData: PasswordUpdate) {
        viewModelScope.launch {
            isLoading.update { true }
            // A success with null data posts nothing, so onPasswordUpdated stays silent, but
            // loading is still cleared below.
            when (val result = userInteractor.updatePassword(newPasswordData)) {
                is Result.Success -> result.data?.let { passwordUpdated.postValue(it) }
                is Result.Error.RequestError -> errorMessage.emit(result.errorMessage.errorDescription)
                is Result.Error.NoInternetConnection -> noInternetConnection.emit(TAG_UPDATE_PASSWORD)
                is Result.Error.ServerError -> serverError.emit(TAG_UPDATE_PASSWORD)
                else -> {}
            }
            isLoading.update { false }
        }
    }

    override fun verifyPassword(oldPassword: String) {
        viewModelScope.launch {
            isLoading.update { true }
            when (val result = userInteractor.verifyPassword(oldPassword)) {
                is Result.Success -> passwordVerified.postValue(true)
                is Result.Error.RequestError -> errorMessage.emit(result.errorMessage.errorDescription)
                is Result.Error.NoInternetConnection -> noInternetConnection.emit(TAG_VERIFY_PASSWORD)
                is Result.Error.ServerError -> serverError.emit(TAG_VERIFY_PASSWORD)
                else -> {}
            }
            isLoading.update { false }
        }
    }
}
