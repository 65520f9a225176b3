/*
 * Backs a settings screen: it loads and edits the current user through UserInteractor and tracks
 * the selected phone country, which starts as US. Each network call runs in viewModelScope, sets
 * the inherited isLoading flag before the request and clears it afterwards. A Success result with
 * data is posted to LiveData. Request, no-connection and server errors go to the inherited error
 * streams, and the last two carry a tag naming the operation that failed. The click and
 * screen-shown handlers only forward to SettingsAnalytics.
 */
package com.zenvara.client.clean.presentation.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvara.client.clean.domain.UserInteractor
import com.zenvara.client.clean.presentation.BaseViewModel
import com.zenvara.client.clean.util.SMSBroadcastReceiverImpl
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.countries.CountryCodeInfo
import com.zenvara.client.core.models.network.settings.UserUpdateRequest
import com.zenvara.client.core.models.user.User
import com.zenvara.client.features.settings.SettingsAnalytics
import com.zenvara.client.utils.SingleLiveEvent
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SettingsActivityVM(
    private val userInteractor: UserInteractor,
    private val settingsAnalytics: SettingsAnalytics,
    val smsBroadcastReceiver: SMSBroadcastReceiverImpl
) : BaseViewModel(), SettingsActivityVMContract {

    /**
     * The tags sent with connectivity and server errors let observers tell whether the load or an
     * update failed.
     */
    companion object {
        const val TAG_GET_USER = "getUser"
        const val TAG_UPDATE_USER = "updateUser"
    }

    /**
     * resetSelectedCountry falls back to this default when it is given null.
     */
    private val usCountryCodeInfo = CountryCodeInfo("US", 1)
    private val selectedCountry = MutableLiveData<CountryCodeInfo>(usCountryCodeInfo)
    override val onCountrySelected: LiveData<CountryCodeInfo> = selectedCountry

    /**
     * The event carries no data: its arrival alone tells observers of clearPhone that the country
     * changed and the phone input should be emptied.
     */
    private val _clearPhone = SingleLiveEvent<Any>()
    override val clearPhone: LiveData<Any> = _clearPhone

    override val onCodeReceived: SingleLiveEvent<String> = SingleLiveEvent()

    private val userLoaded = MutableLiveData<User>()
    private val userUpdated = SingleLiveEvent<User>()
    override val onUserLoaded: LiveData<User> = userLoaded
    override val onUserUpdated: LiveData<User> = userUpdated

    /**
     * Both updateUser and updateUserPhone use this handler. A Success whose data is null posts
     * nothing, and any Result variant not listed is ignored.
     */
    private suspend fun processUpdateResult(result: Result<User>) {
        when (result) {
            is Result.Success -> {
                result.data?.let {
                    userUpdated.postValue(it)
                }
            }
            is Result.Error.RequestError -> errorMessage.emit(result.errorMessage.errorDescription)
            is Result.Error.NoInternetConnection -> noInternetConnection.emit(TAG_UPDATE_USER)
            is Result.Error.ServerError -> serverError.emit(TAG_UPDATE_USER)
            else -> {}
        }
    }

    /**
     * Email and name edits both come through here. The request sets only the fields passed by
     * name, so one edit doesn't supply the other fields.
     */
    private fun updateUser(request: UserUpdateRequest) {
        viewModelScope.launch {
            isLoading.update { true }
            val result = userInteractor.updateUser(request)
            processUpdateResult(result)
            isLoading.update { false }
        }
    }

    /**
     * This matches processUpdateResult but posts to userLoaded, a MutableLiveData that keeps its
     * last value for later observers, and it tags errors with TAG_GET_USER.
     */
    override fun getUser() {
        viewModelScope.launch {
            isLoading.update { true }
            when (val result = userInteractor.getUser()) {
                is Result.Success -> {
                    result.data?.let {
                        userLoaded.postValue(it)
                    }
                }
                is Result.Error.RequestError -> errorMessage.emit(result.errorMessage.errorDescription)
                is Result.Error.NoInternetConnection -> noInternetConnection.emit(TAG_GET_USER)
                is Result.Error.ServerError -> serverError.emit(TAG_GET_USER)
                else -> {}
            }

            isLoading.update { false }
        }
    }

    override fun initUser() {
        viewModelScope.launch {
            userInteractor.init()
        }
    }

    override fun logOut(context: Context) {
        viewModelScope.launch {
            userInteractor.logOut(context)
        }
    }

    override fun onDietaryPrefsClick() {
        viewModelScope.launch {
            settingsAnalytics.onDietaryPrefsClick()
        }
    }

    override fun onNotificationsClick() {
        viewModelScope.launch {
            settingsAnalytics.onNotificationsClick()
        }
    }

    override fun onProfileClick() {
        viewModelScope.launch {
            settingsAnalytics.onProfileClick()
        }
    }

    override fun onScreenSettingsShown() {
        viewModelScope.launch {
            settingsAnalytics.onScreenSettingsShown()
        }
    }

    /**
     * Unlike updateSelectedCountry, this doesn't fire clearPhone, so a reset leaves the entered
     * phone number alone.
     */
    override fun resetSelectedCountry(countryInfo: CountryCodeInfo?) {
        selectedCountry.postValue(countryInfo ?: usCountryCodeInfo)
    }

    override fun updateSelectedCountry(countryInfo: CountryCodeInfo) {
        selectedCountry.postValue(countryInfo)
        _clearPhone.postValue(Any())
    }

    override fun updateUserEmail(email: String) {
        updateUser(UserUpdateRequest(email = email))
    }

    override fun updateUserName(firstName: String, lastName: String?) {
        updateUser(UserUpdateRequest(firstName = firstName, lastName = lastName))
    }

    /**
     * Phone changes go through a separate interactor call that takes the code, rather than a
     * UserUpdateRequest. They still share the loading flag and result handling with updateUser.
     */
    override fun updateUserPhone(phone: String, code: String) {
        viewModelScope.launch {
            isLoading.update { true }
            val result = userInteractor.updateUserPhone(phone, code)
            processUpdateResult(result)
            isLoading.update { false }
        }
    }
}
