/*
 * Declares what the phone-editing screen binds to: observable validity, example number and
 * accepted-number event, plus parsing helpers and input callbacks, all implemented by EditPhoneVM.
 */
package com.zenvara.client.clean.presentation.viewmodel.settings

import androidx.lifecycle.LiveData

import com.zenvara.client.core.models.countries.CountryCodeInfo
import com.zenvara.client.utils.SingleLiveEvent

interface EditPhoneVMContract {
    val onValidNumber: LiveData<Boolean>
    val onExampleNumberUpdated: LiveData<String>
    val onNumberAccepted: SingleLiveEvent<String>

    fun getCountryByPhone(phone: String): CountryCodeInfo
    fun getCountryCode(phone: String): Int?
    fun getNationalPhone(phone: String): String?
    fun onCountryChanged(countryCode: CountryCodeInfo)
    fun onNumberEntered(number: String)
    fun requestConfirmationCode(phone: String)
}
