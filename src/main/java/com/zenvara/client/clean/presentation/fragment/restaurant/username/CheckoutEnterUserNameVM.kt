/*
 * Keeps the state of a form for a first and last name and saves it as a user update. On creation
 * it fills both fields from the current user, and each edit recomputes the error with the
 * inherited getValidationError. onSubmit sends both names through updateUser, which raises
 * isLoading, reports failures on the inherited error flows and sets setFragmentResult on success.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.username

import androidx.lifecycle.viewModelScope
import com.zenvara.client.clean.data.ResStorage
import com.zenvara.client.clean.domain.UserInteractor
import com.zenvara.client.clean.presentation.fragment.onboarding.login.UserNameValidator
import com.zenvara.client.clean.presentation.fragment.restaurant.username.models.CheckoutEnterUserNameState
import com.zenvara.client.clean.presentation.viewmodel.onboarding.create_account.BaseEnterNameVM
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.network.settings.UserUpdateRequest
import com.zenvara.client.core.models.successDataOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CheckoutEnterUserNameVM(
    private val userInteractor: UserInteractor,
    usernameValidator: UserNameValidator,
    resStorage: ResStorage
) : BaseEnterNameVM(usernameValidator, resStorage), CheckoutEnterUserNameVMContract {

    companion object {
        const val TAG_PLACE_ORDER = "tagPlaceOrder"
        /**
         * Emitted on the no-internet and server-error flows to mark that the failed request was
         * the user update.
         */
        const val TAG_UPDATE_USER = "updateUser"
    }

    private val _state = MutableStateFlow(CheckoutEnterUserNameState())
    override val state: StateFlow<CheckoutEnterUserNameState> = _state

    init {
        // Prefill the name fields from the current user
        viewModelScope.launch {
            // If fetching the user fails, the state keeps its defaults and no error is computed
            // until the first edit.
            val user = userInteractor.getUser().successDataOrNull() ?: return@launch
            _state.update {
                it.copy(
                    firstName = user.firstName,
                    lastName = user.lastName.orEmpty(),
                    error = getValidationError(user.firstName, user.lastName.orEmpty())
                )
            }
        }
    }

    private fun updateUser(request: UserUpdateRequest) {
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true) }
            val result = userInteractor.updateUser(request)
            when (result) {
                is Result.Success -> {
                    // Only success sets this flag, and nothing in this class resets it afterwards.
                    _state.update { it.copy(setFragmentResult = true) }
                }
                is Result.Error.RequestError -> errorMessage.emit(result.errorMessage.errorDescription)
                is Result.Error.NoInternetConnection -> noInternetConnection.emit(TAG_UPDATE_USER)
                is Result.Error.ServerError -> serverError.emit(TAG_UPDATE_USER)
                else -> Unit
            }
            // This runs after every branch, including the ignored else case, so isLoading is
            // cleared once updateUser returns.
            _state.update { it.copy(isLoading = false) }
        }
    }

    private fun updateUserName(firstName: String, lastName: String) {
        updateUser(UserUpdateRequest(firstName = firstName, lastName = lastName))
    }

    override fun onFirstNameChanged(text: String) {
        _state.update {
            // The new first name is checked against the last name already in state, so the error
            // reflects both fields.
            it.copy(firstName = text, error = getValidationError(text, it.lastName))
        }
    }

    override fun onLastNameChanged(text: String) {
        _state.update {
            it.copy(lastName = text, error = getValidationError(it.firstName, text))
        }
    }

    /**
     * Both names are read from state at call time, and the error field is not consulted here.
     */
    fun onSubmit() {
        updateUserName(state.value.firstName, state.value.lastName)
    }
}
