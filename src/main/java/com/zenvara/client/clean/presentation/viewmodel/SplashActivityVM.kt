/*
 * Backs a splash and onboarding screen. It forwards auth, phone and location state to the
 * onboarding interactor, and turns UI calls into one-shot events on shared flows and single live
 * events that the screen observes. Most methods launch a coroutine in viewModelScope and return at
 * once, either to emit an event or to call an analytics, push or wallet collaborator. The only
 * state kept here is selectedCountry, the fromCheckout and fromDp flags, and a first-launch marker
 * in the key-value storage.
 */
package com.zenvara.client.clean.presentation.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.zenvara.client.analytics.Event
import com.zenvara.client.clean.data.Deeplinks
import com.zenvara.client.clean.data.ReferrerProvider
import com.zenvara.client.clean.domain.onboarding.OnboardingInteractor
import com.zenvara.client.clean.presentation.BaseViewModel
import com.zenvara.client.clean.util.SMSBroadcastReceiverImpl
import com.zenvara.client.core.analytics.AnalyticsAgentHub
import com.zenvara.client.core.analytics.PushEvent
import com.zenvara.client.core.common.storage.KeyValueStorage
import com.zenvara.client.core.models.ActivityResultData
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.countries.CountryCodeInfo
import com.zenvara.client.core.models.onboarding.OneTapSignInResult
import com.zenvara.client.core.models.user.ReferData
import com.zenvara.client.core.models.user.User
import com.zenvara.client.features.local_push.PushInteractor
import com.zenvara.client.features.location.MigrationTool
import com.zenvara.client.features.notifications.NotificationsAnalytics
import com.zenvara.client.features.onboarding.OnboardingAnalytics
import com.zenvara.client.features.onboarding.notification.PermissionInteractor
import com.zenvara.client.features.wallet.GooglePayManager
import com.zenvara.client.features.wallet.list.interactors.WalletInteractor
import com.zenvara.client.utils.SingleLiveEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class SplashActivityVM internal constructor(
    private val context: Context,
    private val storage: KeyValueStorage,
    private val onboardingInteractor: OnboardingInteractor,
    private val paymentInteractor: WalletInteractor,
    private val pushInteractor: PushInteractor,
    private val permissionInteractor: PermissionInteractor,
    val smsBroadcastReceiver: SMSBroadcastReceiverImpl,
    val gpManager: GooglePayManager,
    private val onboardingAnalytics: OnboardingAnalytics,
    private val notificationsAnalytics: NotificationsAnalytics,
    private val migrationTool: MigrationTool,
) : BaseViewModel(), SplashActivityVMContract {

    override val onCodeReceived: SingleLiveEvent<String> = SingleLiveEvent()
    private val userUpdated = SingleLiveEvent<User>()
    private val paymentAvailable = SingleLiveEvent<Boolean>()

    /**
     * Defaults to US with calling code 1 until updateSelectedCountry runs; assigning it directly
     * does not emit on onCountrySelected.
     */
    var selectedCountry: CountryCodeInfo = CountryCodeInfo("US", 1)

    /**
     * Created with no replay and no buffer, like the flows below, so a value emitted while nothing
     * collects is dropped. With a collector present, emit suspends until that collector takes the
     * value.
     */
    private val _activityResult = MutableSharedFlow<ActivityResultData>()

    private val _selectedCountry = MutableSharedFlow<CountryCodeInfo>()
    /**
     * Carries only a signal; each emission is a fresh Any() with no payload.
     */
    private val _oneTapSignIn = MutableSharedFlow<Any>()
    private val _oneTapSignInResult = MutableSharedFlow<OneTapSignInResult>()
    private val _navigateDeeplink = MutableSharedFlow<Any>()

    override val oneTapSignIn: SharedFlow<Any> = _oneTapSignIn
    override val oneTapSignResult: SharedFlow<OneTapSignInResult> = _oneTapSignInResult
    override val navigateDeeplink: SharedFlow<Any> = _navigateDeeplink
    override val activityResult: SharedFlow<ActivityResultData> = _activityResult
    /**
     * Exposed as mutable, so outside code can also emit on it; such emissions leave
     * selectedCountry unchanged.
     */
    override val onCountrySelected: MutableSharedFlow<CountryCodeInfo> = _selectedCountry
    override val onPaymentAvailable: LiveData<Boolean> = paymentAvailable
    
    override val onUserUpdated: LiveData<User> = userUpdated

    /**
     * Has no backing field; reads and writes go straight to the onboarding interactor.
     */
    override var referData: ReferData?
        get() = onboardingInteractor.referData
        set(value) {
            onboardingInteractor.referData = value
        }

    override var fromCheckout: Boolean = false
    override var fromDp: Boolean = false

    companion object {
        /**
         * Only the presence of this key is checked; the stored true value is never read.
         */
        private const val WAS_FIRST_LAUNCH: String = "was_first_launch"
        private const val UTM_SOURCE: String = "utm_source"
    }

    override fun isAuthorized(): Boolean = onboardingInteractor.isAuthorized()

    override fun confirmPhone(phone: String) {
        onboardingInteractor.confirmedPhone = phone
    }

    override fun isLocationSet(): Boolean = onboardingInteractor.isLocationSet()
    /**
     * Migration runs first so that the location check sees migrated data rather than the
     * pre-migration state.
     */
    override suspend fun isLocationSetOrMigrate(): Boolean {
        if (migrationTool.needMigration()) {
            migrationTool.migrate()
        }
        return isLocationSet()
    }

    /**
     * With withGPay true, availability is posted as true without a query. Otherwise the wallet is
     * asked for payment methods, and only a successful, non-empty result gives true.
     */
    override fun checkPayment(withGPay: Boolean) {
        if (withGPay) {
            paymentAvailable.postValue(true)
        } else {
            viewModelScope.launch {
                // withGPay is always false on this branch, so the request is made without Google
                // Pay.
                when (val result = paymentInteractor.getPaymentMethods(withGPay)) {
                    is Result.Success -> {
                        // Data is read as a nullable list. For example, a success with two methods
                        // posts true, while a success with null or an empty list posts false.
                        paymentAvailable.postValue(!(result.data as List<*>?).isNullOrEmpty())
                    }
                    else -> paymentAvailable.postValue(false)
                }
            }
        }
    }

    override fun updateSelectedCountry(countryInfo: CountryCodeInfo) {
        viewModelScope.launch {
            // The field is set before the emit, so a collector reading selectedCountry inside its
            // handler sees the new value. On the main thread this launch starts at once, because
            // viewModelScope uses the immediate main dispatcher.
            selectedCountry = countryInfo
            _selectedCountry.emit(countryInfo)
        }
    }

    override fun beginOneTapSignIn() {
        viewModelScope.launch {
            _oneTapSignIn.emit(Any())
        }
    }

    override fun setSignInResult(result: OneTapSignInResult) {
        viewModelScope.launch {
            _oneTapSignInResult.emit(result)
        }
    }

    // On the first launch only: report the install source and open the store deeplink for it
    override fun checkInstallReferer() {
        // A marker left by any earlier call skips all referrer handling, even if that earlier
        // attempt never got a referrer.
        if (storage.contains(WAS_FIRST_LAUNCH)) return
        // Collected in viewModelScope, so the listener is cancelled if the ViewModel is cleared
        // before the referrer arrives.
        ReferrerProvider
            .startAsFlow(context)
            .onEach {
                val source = it[UTM_SOURCE]
                AnalyticsAgentHub.dispatch(Event.FirstLaunchEvent(source))
                // A null, empty or "google-play" source is only reported to analytics. Any other
                // source, such as "newsletter", becomes the single argument of the store deeplink.
                if (!source.isNullOrEmpty() && source != "google-play") {
                    val uri = Deeplinks.FROM_PLAY_STORE.toUri(listOf(source))
                    _navigateDeeplink.emit(uri)
                }
            }
            .launchIn(viewModelScope)
        // Written right after collection starts, not when a referrer arrives, so a lost or
        // cancelled lookup is not retried on later launches.
        storage.put(WAS_FIRST_LAUNCH, true)
    }

    override fun setActivityResult(result: ActivityResultData) {
        viewModelScope.launch {
            _activityResult.emit(result)
        }
    }

    /**
     * The context is passed per call rather than taken from the injected one.
     */
    override suspend fun shouldAskForNotificationPermission(context: Context): Boolean {
        return permissionInteractor.shouldAskForNotificationPermission(context)
    }

    /**
     * Fire-and-forget: the caller gets no result, and the work is cancelled with viewModelScope.
     */
    override fun tryScheduleReminderPush(context: Context) {
        viewModelScope.launch {
            pushInteractor.tryScheduleReminderPush(context)
        }
    }

    override fun cancelReminderPush(context: Context) {
        viewModelScope.launch {
            pushInteractor.cancelReminderPush(context)
        }
    }

    /**
     * This method and every tracking method below launch in viewModelScope. Calls made after the
     * ViewModel is cleared therefore send nothing.
     */
    override fun trackPushEvent(event: PushEvent) {
        viewModelScope.launch {
            notificationsAnalytics.trackPushEvent(event)
        }
    }

    /**
     * The location, phone and create-account handlers that follow each forward one click or
     * screen-shown event to onboarding analytics.
     */
    override fun onAllowLocationClick() {
        viewModelScope.launch {
            onboardingAnalytics.onAllowLocationClick()
        }
    }

    override fun onAllowLocationNotNowClick() {
        viewModelScope.launch {
            onboardingAnalytics.onAllowLocationNotNowClick()
        }
    }

    override fun onEnterPhoneScreenShown() {
        viewModelScope.launch {
            onboardingAnalytics.onEnterPhoneScreenShown()
        }
    }

    override fun onPhoneEnteredNextButtonClick() {
        viewModelScope.launch {
            onboardingAnalytics.onPhoneEnteredNextButtonClick()
        }
    }

    override fun onConfirmNumberScreenShown() {
        viewModelScope.launch {
            onboardingAnalytics.onConfirmNumberScreenShown()
        }
    }

    override fun onConfirmationCodeButtonClick() {
        viewModelScope.launch {
            onboardingAnalytics.onConfirmationCodeButtonClick()
        }
    }

    override fun onCreateAccountScreenShown() {
        viewModelScope.launch {
            onboardingAnalytics.onCreateAccountScreenShown()
        }
    }

    override fun onCreateAccountViaEmailClick() {
        viewModelScope.launch {
            onboardingAnalytics.onCreateAccountViaEmailClick()
        }
    }

    override fun onCreateAccountViaFacebookClick() {
        viewModelScope.launch {
            onboardingAnalytics.onCreateAccountViaFacebookClick()
        }
    }

    override fun onCreateAccountViaGoogleClick() {
        viewModelScope.launch {
            onboardingAnalytics.onCreateAccountViaGoogleClick()
        }
    }

    override fun onCreateAccountViaAppleClick() {
        viewModelScope.launch {
            onboardingAnalytics.onCreateAccountViaAppleClick()
        }
    }

    /**
     * The push-click handlers from here to the end each forward one notification-click event to
     * notifications analytics.
     */
    override fun onPushCartReminderClick() {
        viewModelScope.launch {
            notificationsAnalytics.onPushCartReminderClick()
        }
    }

    override fun onPushCreditReminder1wClick() {
        viewModelScope.launch {
            notificationsAnalytics.onPushCreditReminder1wClick()
        }
    }

    override fun onPushCredits3LessClick() {
        viewModelScope.launch {
            notificationsAnalytics.onPushCredits3LessClick()
        }
    }

    override fun onPushCredits3MoreClick() {
        viewModelScope.launch {
            notificationsAnalytics.onPushCredits3MoreClick()
        }
    }

    override fun onPushNewRestaurantPromoClick() {
        viewModelScope.launch {
            notificationsAnalytics.onPushNewRestaurantPromoClick()
        }
    }

    /**
     * Like the other push handlers, this returns before the analytics call runs.
     */
    override fun onPushReminderClick() {
        viewModelScope.launch {
            notificationsAnalytics.onPushReminderClick()
        }
    }
}
