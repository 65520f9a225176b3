/*
 * Extends the shared name logic with a state flow, starting false, that tells whether the current
 * names are acceptable.
 */
package com.zenvara.client.clean.presentation.viewmodel.onboarding.create_account

import com.zenvara.client.clean.data.ResStorage
import com.zenvara.client.clean.presentation.fragment.onboarding.login.UserNameValidator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class EnterNameVM(
    usernameValidator: UserNameValidator,
    resStorage: ResStorage,
) : BaseEnterNameVM(
    usernameValidator = usernameValidator,
    resStorage = resStorage
), EnterNameVMContract {
    private val validName = MutableStateFlow(false)

    override val onValidName: StateFlow<Boolean> = validName

    override fun onFirstNameChanged(text: String) {
        // The base call stores the text first, so the check below sees the updated name.
        super.onFirstNameChanged(text)
        validName.value = isNameValidate(getFirstName(), getLastName())
    }

    /**
     * Recomputes validity the same way for the last name, where an empty last name alone does not
     * make the pair invalid.
     */
    override fun onLastNameChanged(text: String) {
        super.onLastNameChanged(text)
        validName.value = isNameValidate(getFirstName(), getLastName())
    }
}
