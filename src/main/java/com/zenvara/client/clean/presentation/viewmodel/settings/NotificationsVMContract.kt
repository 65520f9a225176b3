/*
 * Exposes the push toggle's state and its one setter to the screen.
 */
package com.zenvara.client.clean.presentation.viewmodel.settings

import androidx.lifecycle.LiveData

interface NotificationsVMContract {
    val onPushEnabled: LiveData<Boolean>

    fun setPushEnabled(isEnabled: Boolean)
}
