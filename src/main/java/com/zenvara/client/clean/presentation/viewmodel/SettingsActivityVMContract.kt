/*
 * Declares the settings screen's calls into its view model and the LiveData it observes. Updates
 * return nothing, so observers get outcomes such as a changed user only through the fields below.
 */
package com.zenvara.client.clean.presentation.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import com.zenvara.client.core.models.countries.CountryCodeInfo
import com.zenvara.client.core.models.user.User

interface SettingsActivityVMContract {
    /**
     * firstName is required while lastName is nullable, so a caller may pass null for the last
     * name only.
     */
    fun updateUserName(firstName: String, lastName: String?)
    fun updateUserEmail(email: String)
    fun updateUserPhone(phone: String, code: String)
    fun resetSelectedCountry(selectedCountry: CountryCodeInfo?)
    /**
     * The country is non-null here, while resetSelectedCountry also takes null.
     */
    fun updateSelectedCountry(country: CountryCodeInfo)
    fun onNotificationsClick()
    fun onDietaryPrefsClick()
    fun onProfileClick()
    fun onScreenSettingsShown()
    fun logOut(context: Context)
    fun getUser()
    fun initUser()

    val onUserLoaded: LiveData<User>
    val onCodeReceived: LiveData<String>
    val onCountrySelected: LiveData<CountryCodeInfo>
    /**
     * Carries Any, so observers should act on the emission itself and not on its value.
     */
    val clearPhone: LiveData<Any>
    val onUserUpdated: LiveData<User>
}
