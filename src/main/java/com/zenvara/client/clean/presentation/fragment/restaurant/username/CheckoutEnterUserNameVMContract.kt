/*
 * Extends the base name-entry contract with a read-only StateFlow of checkout name state, which
 * CheckoutEnterUserNameVM exposes from its private MutableStateFlow.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.username

import com.zenvara.client.clean.presentation.fragment.restaurant.username.models.CheckoutEnterUserNameState
import com.zenvara.client.clean.presentation.viewmodel.onboarding.create_account.BaseEnterNameVMContract
import kotlinx.coroutines.flow.StateFlow

interface CheckoutEnterUserNameVMContract : BaseEnterNameVMContract {

    val state: StateFlow<CheckoutEnterUserNameState>

}
