/*
 * Tracks the first and last name typed during account creation and validates them with the
 * username validator. Each change handler stores its text, then launches a coroutine that emits
 * either an empty string or a localized latin-characters-only message to the error flow.
 * Subclasses read the names through the protected getters and can set them without triggering
 * validation.
 */
package com.zenvara.client.clean.presentation.viewmodel.onboarding.create_account

import androidx.lifecycle.viewModelScope
import com.zenvara.client.StringResources2
import com.zenvara.client.clean.data.ResStorage
import com.zenvara.client.clean.presentation.BaseViewModel
import com.zenvara.client.clean.presentation.fragment.onboarding.login.UserNameValidator
import kotlinx.coroutines.launch

abstract class BaseEnterNameVM(
    private val usernameValidator: UserNameValidator,
    private val resStorage: ResStorage,
) : BaseViewModel(), BaseEnterNameVMContract {
    private var firstName = ""
    private var lastName = ""

    protected fun getFirstName() = firstName

    protected fun getLastName() = lastName

    /**
     * The first name must pass the validator, while an empty last name passes without being
     * checked.
     */
    protected fun isNameValidate(firstName: String, lastName: String) =
        usernameValidator.validate(firstName) && (lastName.isEmpty() || usernameValidator.validate(lastName))

    protected fun getValidationError(firstName: String, lastName: String) =
        if (isNameValidate(firstName, lastName))
            ""
        else
            resStorage.getString(StringResources2.username__latin_characters_only)

    /**
     * Empty input clears the error, but non-empty input is judged on both stored names together.
     */
    private fun showErrorIfNeeded(text: String) {
        viewModelScope.launch {
            errorMessage.emit(
                if (text.isNotEmpty())
                    getValidationError(firstName, lastName)
                else "",
            )
        }
    }

    override fun onFirstNameChanged(text: String) {
        firstName = text
        showErrorIfNeeded(text)
    }

    override fun onLastNameChanged(text: String) {
        lastName = text
        showErrorIfNeeded(text)
    }

    protected fun setFirstName(firstName: String) {
        this.firstName = firstName
    }

    protected fun setLastName(lastName: String) {
        this.lastName = lastName
    }
}
