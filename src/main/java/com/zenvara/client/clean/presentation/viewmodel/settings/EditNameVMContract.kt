/*
 * Extends the name-entry contract with a next-button event and the click handler that may fire it.
 */
package com.zenvara.client.clean.presentation.viewmodel.settings

import androidx.lifecycle.LiveData
import com.zenvara.client.clean.presentation.viewmodel.onboarding.create_account.BaseEnterNameVMContract

interface EditNameVMContract : BaseEnterNameVMContract {
    val onNextBtnClicked: LiveData<Any>

    fun onButtonClick()
}
