/*
 * Backs a phone-number editing screen: it tracks the chosen country, checks typed input with
 * libphonenumber and asks for an SMS confirmation code for the normalized number. onCountryChanged
 * should run first, because it sets the region and example length that parsing and validation use.
 * Until then the region is null, so only input starting with "+" parses. Results reach the screen
 * through this class's LiveData (validity, example number, accepted number) and through the base
 * class's loading and error outputs.
 */
package com.zenvara.client.clean.presentation.viewmodel.settings

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.zenvara.client.StringResources2
import com.zenvara.client.clean.domain.onboarding.OnboardingInteractor
import com.zenvara.client.clean.presentation.BaseViewModel
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.countries.CountryCodeInfo
import com.zenvara.client.utils.SingleLiveEvent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class EditPhoneVM(
    private val context: Context,
    private val onboardingInteractor: OnboardingInteractor
) : BaseViewModel(), EditPhoneVMContract {

    companion object {
        /**
         * Passed with server-error and no-connection events so observers can tell which request
         * they came from.
         */
        const val TAG_REQUEST_CONFIRMATION_CODE = "requestConfirmationCode"
    }

    /**
     * startSmsRetriever is called before each code request so the incoming SMS can be picked up.
     */
    private val smsRetrieverClient: SmsRetrieverClient = SmsRetriever.getClient(context)
    private val validNumber = MutableLiveData<Boolean>(false)
    private val numberAccepted = SingleLiveEvent<String>()
    private val exampleNumber = SingleLiveEvent<String>()
    override val onValidNumber: LiveData<Boolean> = validNumber
    override val onExampleNumberUpdated: LiveData<String> = exampleNumber
    override val onNumberAccepted: SingleLiveEvent<String> = numberAccepted

    private val phoneUtils = PhoneNumberUtil.getInstance()
    /**
     * Null until onCountryChanged; its countryName is the default region for every parse below.
     */
    private var countryCode: CountryCodeInfo? = null
    /**
     * Stays 0 until a country with an example number is chosen, and keeps its old value when a
     * later country has none.
     */
    private var exampleNumberLength: Int = 0

    /**
     * Returns null when parsing fails; otherwise builds E.164-style digits, e.g. country code 44
     * and national number 7911123456 give "+447911123456".
     */
    private fun getFullPhone(phone: String): String? {
        var number: String? = null
        try {
            val phoneNumber = phoneUtils.parse(phone, countryCode?.countryName)
            number = "+${phoneNumber.countryCode}${phoneNumber.nationalNumber}"
        } catch (e: NumberParseException) {
        }
        return number
    }

    private fun stripNonDigits(source: String): String {
        return source.replace("\\D+".toRegex(), "")
    }

    override fun getCountryByPhone(phone: String): CountryCodeInfo {
        // "ZZ" is the unknown region, so the region only resolves when the input carries its own
        // "+" prefix.
        val phoneNumber = phoneUtils.parse(phone, "ZZ")
        val country = phoneUtils.getRegionCodeForNumber(phoneNumber)
        // Falls back to 1 when no country code can be parsed.
        val countryCode = getCountryCode(phone) ?: 1
        return CountryCodeInfo(country, countryCode)
    }

    override fun getCountryCode(phone: String): Int? {
        var countryCode: Int? = null
        try {
            countryCode = phoneUtils.parse(phone, null).countryCode
        } catch (e: NumberParseException) {
        }
        return countryCode
    }

    /**
     * Returns null on parse failure, otherwise the number in the country's national layout.
     */
    override fun getNationalPhone(phone: String): String? {
        var nationalPhone: String? = null
        try {
            val phoneNumber = phoneUtils.parse(phone, countryCode?.countryName)
            nationalPhone = phoneUtils.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.NATIONAL)
        } catch (e: NumberParseException) {
        }
        return nationalPhone
    }

    override fun onCountryChanged(countryCode: CountryCodeInfo) {
        this.countryCode = countryCode
        // The region comes from the numeric calling code, not from countryName.
        val countryName = phoneUtils.getRegionCodeForCountryCode(countryCode.countryCode)
        val exampleNumber = phoneUtils.getExampleNumberForType(countryName, PhoneNumberUtil.PhoneNumberType.MOBILE)
        if (exampleNumber != null) {
            val formattedExampleNumber =
                phoneUtils.format(exampleNumber, PhoneNumberUtil.PhoneNumberFormat.NATIONAL)
            // An example formatted as "020 1234 5678" gives a length of 11.
            exampleNumberLength = stripNonDigits(formattedExampleNumber).length
            this.exampleNumber.postValue(formattedExampleNumber)
        } else {
            // An empty string tells observers there is no example for this region.
            this.exampleNumber.postValue("")
        }
    }

    override fun onNumberEntered(number: String) {
        try {
            val phoneNumber = phoneUtils.parse(number, countryCode?.countryName)
            // Either test is enough: with an 11-digit example, any 11 digits count as valid even
            // if libphonenumber rejects them.
            validNumber.postValue(
                (exampleNumberLength == stripNonDigits(number).length ||
                        phoneUtils.isValidNumber(phoneNumber))
            )
        } catch (e: NumberParseException) {
            validNumber.postValue(false)
        }
    }

    /**
     * Sets loading on, checks the number in full international form, then calls the interactor and
     * maps its result to exactly one output.
     */
    override fun requestConfirmationCode(phone: String) {
        isLoading.update { true }
        smsRetrieverClient.startSmsRetriever()
        viewModelScope.launch {
            try {
                // Validation runs on the rebuilt "+…" string, not on the raw input.
                val isInternationalFormatValid = phoneUtils.isValidNumber(
                    phoneUtils.parse(getFullPhone(phone), countryCode?.countryName)
                )
                if (!isInternationalFormatValid) {
                    emitInvalidPhone()
                    // Each early exit clears validity and loading through finishRequest.
                    finishRequest()
                    return@launch
                }
            } catch (exception: NumberParseException) {
                emitInvalidPhone()
                finishRequest()
                return@launch
            }
            val fullNumber = getFullPhone(phone)
            val phoneNumber = phoneUtils.parse(fullNumber, countryCode?.countryName)
            val formattedNumber =
                phoneUtils.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
            if (fullNumber == null) {
                emitInvalidPhone()
                finishRequest()
                return@launch
            }
            when (val result = onboardingInteractor.requestConfirmationCode(fullNumber)) {
                is Result.Success -> {
                    numberAccepted.postValue(formattedNumber)
                }
                is Result.Error.ServerError -> {
                    serverError.emit(TAG_REQUEST_CONFIRMATION_CODE)
                }
                is Result.Error.RequestError -> {
                    errorMessage.emit(result.errorMessage.errorDescription)
                    // A rejected request also resets validity to false.
                    validNumber.postValue(false)
                }
                is Result.Error.NoInternetConnection -> {
                    noInternetConnection.emit(TAG_REQUEST_CONFIRMATION_CODE)
                }
                else -> {}
            }
            // Reached after every result branch, including unmatched ones, so loading always ends
            // here.
            isLoading.update { false }
        }
    }

    private suspend fun emitInvalidPhone() {
        errorMessage.emit(context.getString(StringResources2.enter_valid_phone))
    }

    private fun finishRequest() {
        validNumber.postValue(false)
        isLoading.update { false }
    }
}
