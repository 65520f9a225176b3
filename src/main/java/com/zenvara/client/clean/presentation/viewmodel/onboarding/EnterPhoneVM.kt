/*
 * Runs the phone-number step of onboarding with libphonenumber. onCountryChanged stores the
 * country and the digit count of its example mobile number, and posts that example as a hint.
 * Later parsing and validation read those values, so they follow whichever country was chosen
 * last. Typed input updates a validity flag, which passes on either a length match or a real
 * validation. Submission checks the number strictly, starts the SMS retriever, asks the interactor
 * for a code and turns each result into a flow or live event for the screen.
 */
package com.zenvara.client.clean.presentation.viewmodel.onboarding

import android.content.Context
import androidx.lifecycle.LiveData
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
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class EnterPhoneVM(
    private val context: Context,
    private val onboardingInteractor: OnboardingInteractor
) : BaseViewModel(), EnterPhoneVMContract {

    companion object {
        /**
         * Tag sent with the no-internet and server-error events so the screen can tell that the
         * code request failed.
         */
        const val TAG_REQUEST_CODE = "requestConfirmationCode"
    }

    private val smsRetrieverClient: SmsRetrieverClient = SmsRetriever.getClient(context)
    private var countryCode: CountryCodeInfo? = null
    /**
     * Digit count of the current country's example number. It stays 0 until a country with an
     * example is chosen. It keeps the previous value when the new country has none.
     */
    private var exampleNumberLength = 0
    private val validNumber = MutableStateFlow(false)
    private val numberAccepted = SingleLiveEvent<String>()
    private val exampleNumber = SingleLiveEvent<String>()
    private val phoneUtils = PhoneNumberUtil.getInstance()

    override val onValidNumber: MutableStateFlow<Boolean> = validNumber
    override val onExampleNumberUpdated: LiveData<String> = exampleNumber
    override val onNumberAccepted: SingleLiveEvent<String> = numberAccepted

    /**
     * Parses with the country as default region and rebuilds the number as "+", country code,
     * national number. For example, code 1 and national number 2025550123 give "+12025550123".
     */
    private fun getFullPhone(phone: String): String? {
        try {
            val phoneNumber = phoneUtils.parse(phone, countryCode?.countryName)
            return "+${phoneNumber.countryCode}${phoneNumber.nationalNumber}"
        } catch (e: NumberParseException) {
            // an unparseable number has no full form
        }

        return null
    }

    /**
     * Removes every run of non-digits, so "(202) 555-0123" becomes "2025550123".
     */
    private fun stripNonDigits(str: String): String {
        return Regex("\\D+").replace(str, "")
    }

    override fun clearConfirmedPhone() {
        onboardingInteractor.confirmedPhone = null
    }

    /**
     * Validity is reset because any earlier input was judged against the previous country.
     */
    override fun onCountryChanged(countryCode: CountryCodeInfo) {
        this.countryCode = countryCode
        val regionCode = phoneUtils.getRegionCodeForCountryCode(countryCode.countryCode)
        val numberExample = phoneUtils.getExampleNumberForType(regionCode, PhoneNumberUtil.PhoneNumberType.MOBILE)
        if (numberExample != null) {
            val nationalNumber = phoneUtils.format(numberExample, PhoneNumberUtil.PhoneNumberFormat.NATIONAL)
            // onNumberEntered compares the typed digit count against this length.
            exampleNumberLength = stripNonDigits(nationalNumber).length
            exampleNumber.postValue(nationalNumber)
        } else {
            // An empty hint is posted when the region has no example mobile number.
            exampleNumber.postValue("")
        }
        validNumber.value = false
    }

    /**
     * Any parse failure marks the number invalid.
     */
    override fun onNumberEntered(number: String) {
        try {
            val phoneNumber = phoneUtils.parse(number, countryCode?.countryName)
            // a number as long as the country's example counts as valid too
            validNumber.value = exampleNumberLength == stripNonDigits(number).length || phoneUtils.isValidNumber(phoneNumber)
        } catch (e: NumberParseException) {
            validNumber.value = false
        }
    }

    override fun requestConfirmationCode(phone: String) {
        isLoading.value = true
        // Starts listening for the SMS before the code is requested, so the message can be caught
        // when it arrives.
        smsRetrieverClient.startSmsRetriever()
        viewModelScope.launch {
            try {
                // Only isValidNumber is checked here, so a number that passed while typing only by matching
                // the example length can still be rejected.
                if (!phoneUtils.isValidNumber(phoneUtils.parse(getFullPhone(phone), countryCode?.countryName))) {
                    errorMessage.emit(context.getString(StringResources2.enter_valid_phone))
                    validNumber.value = false
                    isLoading.value = false
                    return@launch
                }
            } catch (e: NumberParseException) {
                // A number that cannot be parsed is handled the same way as one that fails
                // validation.
                errorMessage.emit(context.getString(StringResources2.enter_valid_phone))
                validNumber.value = false
                isLoading.value = false
                return@launch
            }

            val fullPhone = getFullPhone(phone)
            val formattedNumber = phoneUtils.parse(fullPhone, countryCode?.countryName)
            // The international format is only used for display on success, for example "+1
            // 202-555-0123".
            val formattedPhoneNumberStr = phoneUtils.format(formattedNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
            if (fullPhone == null) {
                errorMessage.emit(context.getString(StringResources2.enter_valid_phone))
                validNumber.value = false
                isLoading.value = false
            } else {
                // Only a RequestError shows the server's own message and clears validity. Network
                // and server failures emit the tag, and every branch clears the loading state.
                when (val result = onboardingInteractor.requestConfirmationCode(fullPhone)) {
                    is Result.Success -> {
                        numberAccepted.postValue(formattedPhoneNumberStr)
                        isLoading.value = false
                    }
                    is Result.Error.RequestError -> {
                        errorMessage.emit(result.errorMessage.errorDescription)
                        validNumber.value = false
                        isLoading.value = false
                    }
                    is Result.Error.NoInternetConnection -> {
                        noInternetConnection.emit(TAG_REQUEST_CODE)
                        isLoading.value = false
                    }
                    is Result.Error.ServerError -> {
                        serverError.emit(TAG_REQUEST_CODE)
                        isLoading.value = false
                    }
                    else -> isLoading.value = false
                }
            }
        }
    }
}
