/*
 * Declares the password screen's observable results, the updated user and a verification flag,
 * along with the two actions that produce them.
 */
package com.zenvara.client.clean.presentation.viewmodel.settings

import androidx.lifecycle.LiveData
import com.zenvara.client.core.models.user.PasswordUpdate
import com.zenvara.client.core.models.user.User

interface EditPasswordVMContract {
    val onPasswordUpdated: LiveData<User>
    val onPasswordVerified: LiveData<Boolean>

    fun updatePassword(newPasswordData: PasswordUpdate)
    fun verifyPassword(oldPassword: String)
}
