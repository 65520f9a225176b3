/*
 * Declares the splash and onboarding view model, mixing plain calls, suspend checks and both
 * LiveData and SharedFlow outputs. The activity writes the three var properties, triggers sign-in,
 * phone, location and push actions, and observes the streams for results. The suspend members must
 * be called from a coroutine.
 */
package com.zenvara.client.clean.presentation.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import com.zenvara.client.core.analytics.PushEvent
import com.zenvara.client.core.models.ActivityResultData
import com.zenvara.client.core.models.countries.CountryCodeInfo
import com.zenvara.client.core.models.onboarding.OneTapSignInResult
import com.zenvara.client.core.models.user.ReferData
import com.zenvara.client.core.models.user.User
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

interface SplashActivityVMContract {
    /**
     * Declared var, so the activity can write these values as well as read them.
     */
    var referData: ReferData?
    var fromDp: Boolean
    var fromCheckout: Boolean

    fun beginOneTapSignIn()
    /**
     * Answers synchronously, unlike isLocationSetOrMigrate, which suspends.
     */
    fun isAuthorized(): Boolean
    fun setSignInResult(activityResult: OneTapSignInResult)
    fun setActivityResult(activityResult: ActivityResultData)
    fun updateSelectedCountry(selectedCountry: CountryCodeInfo)
    fun onCreateAccountViaEmailClick()
    fun onCreateAccountViaFacebookClick()
    fun onCreateAccountViaGoogleClick()
    fun onCreateAccountViaAppleClick()
    fun isLocationSet(): Boolean
    suspend fun isLocationSetOrMigrate(): Boolean
    fun onPhoneEnteredNextButtonClick()
    fun checkInstallReferer()
    fun onConfirmationCodeButtonClick()
    fun confirmPhone(phone: String)
    fun trackPushEvent(pushEvent: PushEvent)
    fun tryScheduleReminderPush(context: Context)
    fun cancelReminderPush(context: Context)
    val onUserUpdated: LiveData<User>
    val onCodeReceived: LiveData<String>
    fun onPushCartReminderClick()
    fun onPushReminderClick()
    fun onPushCredits3LessClick()
    fun onPushCredits3MoreClick()
    fun onPushNewRestaurantPromoClick()
    fun onPushCreditReminder1wClick()
    /**
     * Suspends and needs a Context, so callers must run it inside a coroutine with one at hand.
     */
    suspend fun shouldAskForNotificationPermission(context: Context): Boolean
    fun onAllowLocationClick()
    fun onAllowLocationNotNowClick()
    fun onEnterPhoneScreenShown()
    fun onConfirmNumberScreenShown()
    fun onCreateAccountScreenShown()
    fun checkPayment(withGooglePay: Boolean)
    /**
     * These streams are flows instead of LiveData, so observers collect them differently from
     * onPaymentAvailable.
     */
    val oneTapSignIn: SharedFlow<Any>
    val activityResult: SharedFlow<ActivityResultData>
    val navigateDeeplink: SharedFlow<Any>
    val onPaymentAvailable: LiveData<Boolean>
    val oneTapSignResult: SharedFlow<OneTapSignInResult>
    /**
     * Unlike the other flows it is exposed as MutableSharedFlow, so any holder of the contract can
     * also emit countries into it.
     */
    val onCountrySelected: MutableSharedFlow<CountryCodeInfo>

}
