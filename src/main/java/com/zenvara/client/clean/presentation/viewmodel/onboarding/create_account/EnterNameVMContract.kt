/*
 * Adds a state flow reporting whether the entered names currently pass validation.
 */
package com.zenvara.client.clean.presentation.viewmodel.onboarding.create_account

import kotlinx.coroutines.flow.StateFlow

interface EnterNameVMContract : BaseEnterNameVMContract {
    val onValidName: StateFlow<Boolean>
}
