/*
 * Exposes an update check and its one-shot Boolean answer.
 */
package com.zenvara.client.clean.presentation.viewmodel

import com.zenvara.client.utils.SingleLiveEvent

interface UpdateVMContract {
    val needUpdate: SingleLiveEvent<Boolean>
    fun checkUpdates()
}
