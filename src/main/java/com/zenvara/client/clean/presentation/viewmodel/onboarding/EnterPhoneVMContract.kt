/*
 * Contract between the phone-entry screen and its view model. The screen reports country changes,
 * typing, submission and clearing. It observes a validity state, an example-number hint and a
 * one-shot event carrying the accepted number.
 */
package com.zenvara.client.clean.presentation.viewmodel.onboarding

import androidx.lifecycle.LiveData
import com.zenvara.client.clean.presentation.BaseVMContract
import com.zenvara.client.core.models.countries.CountryCodeInfo
import com.zenvara.client.utils.SingleLiveEvent
import kotlinx.coroutines.flow.StateFlow

interface EnterPhoneVMContract : BaseVMContract {
    fun clearConfirmedPhone()
    fun onCountryChanged(countryCode: CountryCodeInfo)
    fun onNumberEntered(number: String)
    fun requestConfirmationCode(phone: String)
    val onValidNumber: StateFlow<Boolean>
    val onExampleNumberUpdated: LiveData<String>
    val onNumberAccepted: SingleLiveEvent<String>
}
