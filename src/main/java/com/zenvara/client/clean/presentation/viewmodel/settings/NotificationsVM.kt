/*
 * Holds the push-notification toggle: it loads the saved setting on creation and writes changes
 * through UserInteractor, publishing the current state as LiveData.
 */
package com.zenvara.client.clean.presentation.viewmodel.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.zenvara.client.clean.domain.UserInteractor
import com.zenvara.client.clean.presentation.BaseViewModel
import com.zenvara.client.core.models.successDataOrNull

import kotlinx.coroutines.launch

class NotificationsVM(
    private val userInteractor: UserInteractor
) : BaseViewModel(), NotificationsVMContract {

    private val pushEnabled = MutableLiveData<Boolean>()
    override val onPushEnabled: LiveData<Boolean> = pushEnabled

    init {
        emitPushEnabledValue()
    }

    private fun emitPushEnabledValue() {
        viewModelScope.launch {
            // A failed user fetch, or missing settings, is shown as disabled.
            val isPushEnabled = userInteractor.getUser().successDataOrNull()?.settings?.isPushEnabled ?: false
            pushEnabled.postValue(isPushEnabled)
        }
    }

    override fun setPushEnabled(isEnabled: Boolean) {
        viewModelScope.launch {
            userInteractor.updatePushSettings(isEnabled)
            // The LiveData takes the requested value once the update call returns; the result of
            // that call is not checked.
            pushEnabled.postValue(isEnabled)
        }
    }
}
