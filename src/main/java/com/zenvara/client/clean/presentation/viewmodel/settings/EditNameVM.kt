/*
 * Reuses the name-entry logic of BaseEnterNameVM for editing a name. It adds only a click handler
 * that fires a one-shot event when the current first and last names pass validation.
 */
package com.zenvara.client.clean.presentation.viewmodel.settings

import androidx.lifecycle.LiveData
import com.zenvara.client.clean.data.ResStorage
import com.zenvara.client.clean.presentation.fragment.onboarding.login.UserNameValidator
import com.zenvara.client.clean.presentation.viewmodel.onboarding.create_account.BaseEnterNameVM
import com.zenvara.client.utils.SingleLiveEvent

class EditNameVM(usernameValidator: UserNameValidator, resStorage: ResStorage) :
    BaseEnterNameVM(usernameValidator, resStorage), EditNameVMContract {

    private val buttonClick = SingleLiveEvent<Any>()
    override val onNextBtnClicked: LiveData<Any> = buttonClick

    override fun onButtonClick() {
        // When the names are invalid, nothing is posted here and observers see no event.
        if (isNameValidate(getFirstName(), getLastName())) {
            buttonClick.postValue(Any())
        }
    }
}
