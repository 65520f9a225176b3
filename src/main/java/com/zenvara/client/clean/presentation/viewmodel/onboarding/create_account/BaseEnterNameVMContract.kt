/*
 * Callbacks a name-entry screen invokes as each name field's text changes.
 */
package com.zenvara.client.clean.presentation.viewmodel.onboarding.create_account

interface BaseEnterNameVMContract {
    fun onFirstNameChanged(text: String)
    fun onLastNameChanged(text: String)
}
