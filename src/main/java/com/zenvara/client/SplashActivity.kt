/*
 * Decides where the app goes when it starts. It reads the auth state and the "authType" extra,
 * records push-notification clicks, and then either takes the fast path through startDiscovery or
 * hosts a navigation graph for onboarding and sign-in. Sign-in tries One Tap first and falls back
 * to the older GoogleSignIn client when One Tap is unsupported; both paths report back through
 * viewModel.setSignInResult. Fields set in onCreate are read later by onPostCreate,
 * handleNavigation and startDiscovery, while flags such as fromCheckout, fromDp and referData live
 * on the view model. The SMS receiver is registered in onStart and unregistered in onStop, and
 * reminder pushes are cancelled on resume and scheduled on pause.
 */
package com.zenvara.client

import android.content.Intent
import android.content.IntentFilter
import android.content.IntentSender
import android.content.res.Resources
import android.os.Build
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.asFlow
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.zenvara.client.app.App
import com.zenvara.client.clean.data.Deeplinks
import com.zenvara.client.clean.data.InMemorySettings
import com.zenvara.client.clean.presentation.viewmodel.SplashActivityVM
import com.zenvara.client.core.analytics.PushEvent
import com.zenvara.client.core.ext.clearTask
import com.zenvara.client.core.ext.isDeepLink
import com.zenvara.client.core.ext.navigateDeepLinkSafely
import com.zenvara.client.core.ext.navigateSafely
import com.zenvara.client.core.ext.withNewTask
import com.zenvara.client.core.models.ActivityResultData
import com.zenvara.client.core.models.AuthType
import com.zenvara.client.core.models.onboarding.OneTapSignInResult
import com.zenvara.client.features.notifications.NotificationUtil
import com.zenvara.client.features.wallet.WalletActivity
import com.google.android.gms.auth.GoogleAuthUtil
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.auth.api.identity.SignInCredential
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.UnsupportedApiCallException
import devsettings.DevSettingsNavigationHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashActivity : AppCompatActivity() {
    private val viewModel: SplashActivityVM by viewModel()
    private val devSettingsNavigationHelper: DevSettingsNavigationHelper by inject()

    /**
     * Read once in onCreate, then overwritten in onPostCreate by isLocationSetOrMigrate, which may
     * migrate stored location data first.
     */
    private var locationSet = false
    /**
     * Captured once in onCreate and not refreshed afterwards; both the fast-path check and
     * onPostCreate's location redirect use this snapshot.
     */
    private var authorized = false
    /**
     * Null when the launch intent has no "authType" extra or the extra is not an AuthType; every
     * comparison below then fails, so no special route is taken.
     */
    private var authType: AuthType? = null

    /**
     * Assigned in the onStart of the oneTapSignIn flow. The ONE_TAP_SIGN_IN result can only come
     * from a request made in that flow, so the field is set before onActivityResult reads it.
     */
    private lateinit var oneTapClient: SignInClient
    private lateinit var signInRequest: BeginSignInRequest
    /**
     * Created on first use in startGoogleSignInFlow and reused for later attempts in this activity
     * instance.
     */
    private lateinit var googleSignInClient: GoogleSignInClient
    /**
     * Kept so that each onStart cancels the previous SMS collector before starting a new one,
     * leaving at most one collector running.
     */
    private var smsCollectorJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        authorized = viewModel.isAuthorized()
        locationSet = viewModel.isLocationSet()
        // On API 33 and later the typed getter is used; older versions use the untyped getter with
        // a safe cast, so an extra of another type yields null instead of throwing.
        authType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("authType", AuthType::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("authType") as? AuthType
        }
        if (authType == AuthType.FromCheckout) {
            viewModel.fromCheckout = true
        }
        if (authType == AuthType.FromDietaryPrefs) {
            viewModel.fromDp = true
        }

        // Runs before the fast-path return below, so push clicks are tracked even when the
        // activity leaves at once.
        handlePushIntent()
        setContentView(R.layout.activity_splash)

        // The fast path needs the update check done, an authorized user, a saved location and no
        // deep link; a deep link always takes the full path so the nav graph can handle it.
        // Returning here skips the One Tap, install-referrer, new-intent and dev-settings setup,
        // but onStart and onPostCreate still run.
        if (InMemorySettings.isUpdateChecked.get() && authorized && locationSet && !intent.isDeepLink) {
            startDiscovery()
            return
        }

        prepareOneTapSignIn()
        checkInstallReferrer()

        // Intents delivered to the running activity are passed to the nav host's controller as
        // deep links; if the fragment is missing, the cast yields null and the intent is ignored.
        addOnNewIntentListener {
            (supportFragmentManager.findFragmentById(R.id.navHostFragment) as? NavHostFragment)
                ?.findNavController()?.handleDeepLink(it)
        }

        App.instance.initLegacyPlaidLibraryIfNeed()

        // Only true requests open the developer screen, and flowWithLifecycle stops collecting
        // while the activity is below STARTED.
        devSettingsNavigationHelper.devSettingsRequests()
            .flowWithLifecycle(lifecycle)
            .filter { it }
            .onEach {
                findNavController(R.id.navHostFragment).navigateSafely(
                    MainNavDirections.developerAction()
                )
            }
            .launchIn(lifecycleScope)
    }

    /**
     * Forces the WhiteBack style over the base theme; the true argument lets it override
     * attributes the theme already sets.
     */
    override fun getTheme(): Resources.Theme =
        super.getTheme().apply { applyStyle(R.style.WhiteBack, true) }

    override fun onResume() {
        super.onResume()
        // Paired with onPause: a reminder is scheduled when the screen is left and cancelled when
        // it comes back, so none is pending while the screen is visible.
        viewModel.cancelReminderPush(this)
        devSettingsNavigationHelper.start()
    }

    override fun onStart() {
        super.onStart()
        setupSMSReceiver()
    }

    override fun onStop() {
        super.onStop()
        try {
            // Registration happens in the SMS flow's onStart, so the receiver may not be
            // registered yet; Android then throws IllegalArgumentException, which is swallowed
            // here.
            unregisterReceiver(viewModel.smsBroadcastReceiver)
        } catch (_: IllegalArgumentException) {
        }
    }

    override fun onPause() {
        super.onPause()
        viewModel.tryScheduleReminderPush(this)
        devSettingsNavigationHelper.stop()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        lifecycleScope.launch {
            // Refreshes the location flag. An authorized user without a location, or an
            // EnableLocation launch, is sent to the allow-location deep link.
            locationSet = viewModel.isLocationSetOrMigrate()
            if ((authorized && !locationSet) || authType == AuthType.EnableLocation) {
                navigateDeepLinkSafely(
                    findNavController(R.id.navHostFragment),
                    Deeplinks.ALLOW_LOCATION.toUri()
                )
            }
        }

        // Runs without waiting for the coroutine above; these three auth types open the
        // get-started deep link.
        if (authType == AuthType.EnterPhone ||
            authType == AuthType.OpenReferralProgram ||
            authType is AuthType.OpenRewardProgram
        ) {
            navigateDeepLinkSafely(
                findNavController(R.id.navHostFragment),
                Deeplinks.GET_STARTED.toUri()
            )
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Falls back to the default Up handling when the nav controller has nothing to pop.
        return findNavController(R.id.navHostFragment).navigateUp() ||
                super.onSupportNavigateUp()
    }

    /**
     * Subscribes to deep links from the install referrer. The referrer check is started in onStart
     * so that anything it emits is collected.
     */
    private fun checkInstallReferrer() {
        viewModel.navigateDeeplink
            .flowWithLifecycle(lifecycle)
            .onStart { viewModel.checkInstallReferer() }
            .onEach { deeplink ->
                deeplink as Uri
                // Each emitted value is force-cast to Uri and stored as the intent's data, so
                // later reads of the intent see the deep link, before navigating to it.
                intent.data = deeplink
                navigateDeepLinkSafely(
                    findNavController(R.id.navHostFragment),
                    deeplink
                )
            }
            .launchIn(lifecycleScope)
    }

    private fun prepareOneTapSignIn() {
        viewModel.oneTapSignIn
            .flowWithLifecycle(lifecycle)
            .onStart {
                oneTapClient = Identity.getSignInClient(this@SplashActivity)
                // Built before any emission is handled, which is what makes the lateinit fields
                // safe to use in onEach. With filtering by authorized accounts turned off, every
                // Google account on the device is offered, and auto-select lets a single eligible
                // credential sign in without a picker.
                signInRequest = BeginSignInRequest.builder()
                    .setGoogleIdTokenRequestOptions(
                        BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                            .setSupported(true)
                            .setServerClientId(getString(R.string.google_web_client_id))
                            .setFilterByAuthorizedAccounts(false)
                            .build()
                    )
                    .setAutoSelectEnabled(true)
                    .build()
            }
            .onEach {
                // Each emission starts a new sign-in attempt; the listeners are bound to the
                // activity, so the Task API drops them when the activity stops.
                val task = oneTapClient.beginSignIn(signInRequest)

                task.addOnSuccessListener(this) { result ->
                    try {
                        // Launches the One Tap UI; its outcome comes back to onActivityResult
                        // under ONE_TAP_SIGN_IN.
                        startIntentSenderForResult(
                            result.pendingIntent.intentSender,
                            ONE_TAP_SIGN_IN,
                            null,
                            0, 0, 0,
                            null
                        )
                    } catch (e: IntentSender.SendIntentException) {
                        viewModel.setSignInResult(OneTapSignInResult.Cancel)
                    }
                }

                task.addOnFailureListener(this) { e ->
                    // status code 16 is reported as a One Tap cooldown
                    if (e is ApiException && e.statusCode == 16) {
                        viewModel.setSignInResult(OneTapSignInResult.Cooldown)
                    } else if (e is UnsupportedApiCallException) {
                        // Falls back to the legacy GoogleSignIn flow, whose result comes back
                        // under GOOGLE_SIGN_IN instead.
                        startGoogleSignInFlow()
                    } else {
                        viewModel.setSignInResult(OneTapSignInResult.Cancel)
                    }
                }
            }
            .launchIn(lifecycleScope)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded to the view model first, whatever its request code; the
        // sign-in codes are then handled as well.
        viewModel.setActivityResult(ActivityResultData(requestCode, resultCode, data))
        if (requestCode == ONE_TAP_SIGN_IN) {
            try {
                val credential: SignInCredential = oneTapClient.getSignInCredentialFromIntent(data)
                val idToken: String? = credential.googleIdToken
                // A null or empty ID token counts as Cancel, and so does an ApiException, for
                // example when the user dismisses the sheet.
                viewModel.setSignInResult(if (!idToken.isNullOrEmpty()) {
                    OneTapSignInResult.Success(idToken, useOldApi = false)
                } else {
                    OneTapSignInResult.Cancel
                })
            } catch (e: ApiException) {
                viewModel.setSignInResult(OneTapSignInResult.Cancel)
            }
        }
        if (requestCode == GOOGLE_SIGN_IN) {
            handleGoogleSignIn(data)
        }
    }

    private fun startGoogleSignInFlow() {
        if (!::googleSignInClient.isInitialized) {
            googleSignInClient = GoogleSignIn.getClient(
                this,
                GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(getString(R.string.google_web_client_id))
                    .requestEmail().requestProfile().build()
            )
        }
        startActivityForResult(googleSignInClient.signInIntent, GOOGLE_SIGN_IN)
    }

    private fun handleGoogleSignIn(data: Intent?) {
        // GoogleAuthUtil.getToken blocks on network I/O and must not run on the main thread. A
        // null account returns without setting a sign-in result. Any exception, including the !!
        // below, ends as Cancel.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                val account: GoogleSignInAccount =
                    task.getResult(ApiException::class.java) ?: return@launch

                // The scope string requests an OAuth access token, not an ID token, and this path
                // sets useOldApi to true.
                val authToken: String =
                    GoogleAuthUtil.getToken(this@SplashActivity, account.account!!, "oauth2:email profile")
                viewModel.setSignInResult(if (authToken.isNotEmpty()) {
                    OneTapSignInResult.Success(
                        idToken = authToken,
                        useOldApi = true,
                        userId = account.id ?: "",
                        email = account.email ?: "",
                        firstName = account.givenName,
                        lastName = account.familyName,
                        imageUrl = account.photoUrl?.toString()
                    )
                } else {
                    OneTapSignInResult.Cancel
                })
            } catch (e: Exception) {
                viewModel.setSignInResult(OneTapSignInResult.Cancel)
            }
        }
    }

    /**
     * Registers the receiver in the flow's onStart for SMS_RETRIEVED broadcasts, only from senders
     * holding the given permission. The receiver is exported because the broadcast comes from
     * another app. Codes are reposted to the view model's LiveData with postValue. It runs on
     * every onStart and is balanced by the unregister in onStop.
     */
    private fun setupSMSReceiver() {
        smsCollectorJob?.cancel()
        smsCollectorJob = viewModel.smsBroadcastReceiver.onCodeReceived
            .asFlow()
            .flowWithLifecycle(lifecycle)
            .onStart {
                ContextCompat.registerReceiver(
                    this@SplashActivity,
                    viewModel.smsBroadcastReceiver,
                    IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED"),
                    "com.google.android.gms.auth.api.phone.permission.SEND",
                    null,
                    ContextCompat.RECEIVER_EXPORTED
                )
            }
            .onEach { viewModel.onCodeReceived.postValue(it) }
            .launchIn(lifecycleScope)
    }

    /**
     * Chooses the exit route from the view model's flags. From checkout, it waits for
     * onPaymentAvailable: true simply finishes, while false opens WalletActivity in a new task and
     * then finishes. The readiness check is started in onStart, and each value is passed to
     * checkPayment.
     */
    fun handleNavigation() {
        when {
            viewModel.fromCheckout -> {
                viewModel.onPaymentAvailable.asFlow().flowWithLifecycle(lifecycle)
                    .onEach {
                        if (it) {
                            finish()
                        } else {
                            startActivity(
                                Intent(this@SplashActivity, WalletActivity::class.java)
                                    .withNewTask()
                            )
                            finish()
                        }
                    }
                    .launchIn(lifecycleScope)
                viewModel.gpManager.onReadyToPay
                    .asFlow()
                    .flowWithLifecycle(lifecycle)
                    .onStart { viewModel.gpManager.checkIfReadyToPay() }
                    .onEach { viewModel.checkPayment(it) }
                    .launchIn(lifecycleScope)
            }

            viewModel.fromDp -> {
                // From dietary preferences, DiscoveryActivity is started in a cleared task with
                // DietaryPrefsActivity on top, so Back from the preferences screen lands on
                // discovery.
                val discoveryIntents: MutableList<Intent> = mutableListOf()
                discoveryIntents.add(
                    Intent(this, DiscoveryActivity::class.java)
                        .clearTask()
                )
                discoveryIntents.add(Intent(this, DietaryPrefsActivity::class.java))
                startActivities(discoveryIntents.toTypedArray())
            }

            else -> startDiscovery()
        }
        // Runs in addition to the branch above whenever referral data exists. With no slug,
        // DiscoveryActivity and then PromotionsActivity are started with the code; otherwise
        // RestaurantActivity gets the slug and code, plus "to_checkout" when the flow came from
        // checkout.
        val referData = viewModel.referData ?: return
        if (referData.slug.isNullOrEmpty()) {
            val discoveryIntents: MutableList<Intent> = mutableListOf()
            discoveryIntents.add(
                Intent(this, DiscoveryActivity::class.java)
                    .clearTask()
            )
            discoveryIntents.add(
                Intent(this, PromotionsActivity::class.java)
                    .putExtra("code", referData.code)
            )
            startActivities(discoveryIntents.toTypedArray())
        } else {
            val intent = Intent(this, RestaurantActivity::class.java)
                .putExtra("slug", referData.slug)
                .putExtra("code", referData.code)
            if (viewModel.fromCheckout) {
                intent.putExtra("to_checkout", true)
            }
            startActivity(intent)
        }
    }

    private fun startDiscovery() {
        // Publishes the auth type in its own coroutine, so listeners on authResultEvent learn how
        // the user arrived.
        authType?.let {
            lifecycleScope.launch {
                InMemorySettings.authResultEvent.emit(it)
            }
        }
        // A missing location opens location selection first, then the notification permission
        // screen may open; only when neither is needed does DiscoveryActivity start and this
        // activity finish.
        lifecycleScope.launch {
            val isLocationSet = viewModel.isLocationSetOrMigrate()
            if (!isLocationSet) {
                findNavController(R.id.navHostFragment).navigateSafely(
                    MainNavDirections.selectLocationAction()
                )
            } else {
                if (viewModel.shouldAskForNotificationPermission(this@SplashActivity)) {
                    findNavController(R.id.navHostFragment).navigateSafely(
                        MainNavDirections.notificationsPermissionAction()
                    )
                } else {
                    startActivity(Intent(this@SplashActivity, DiscoveryActivity::class.java))
                    finish()
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun handlePushIntent() {
        // Returns unless one of the two push extras is present.
        if (!intent.hasExtra("event") && !intent.hasExtra("push_event")) {
            return
        }
        // A typed PushEvent takes precedence over the string "event" extra, and unrecognised event
        // strings are ignored.
        val pushEvent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("push_event", PushEvent::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("push_event") as? PushEvent
        }
        if (pushEvent != null) {
            viewModel.trackPushEvent(pushEvent)
        } else {
            when (intent.getStringExtra("event")) {
                "push_credits_3_less_click" -> viewModel.onPushCredits3LessClick()
                "push_new_restaurant_promo_click" -> viewModel.onPushNewRestaurantPromoClick()
                "push_credits_3_more_click" -> viewModel.onPushCredits3MoreClick()
                "push_reminder_click" -> viewModel.onPushReminderClick()
                "push_cart_reminder_click" -> viewModel.onPushCartReminderClick()
                "push_credit_reminder_1w_click" -> viewModel.onPushCreditReminder1wClick()
            }
        }
        // Both extras are removed after handling, so later reads of this intent do not report the
        // same click again.
        intent.removeExtra("event")
        intent.removeExtra("push_event")
        // A value of 0, which is also the default, means no notification to cancel; any other id
        // dismisses that notification.
        val notificationId = intent.getIntExtra("notification_id", 0)
        if (notificationId != 0) {
            NotificationUtil(this).cancel(notificationId)
        }
    }

    companion object {
        /**
         * These request codes tell the two sign-in results apart in onActivityResult, so they must
         * differ from each other.
         */
        private const val ONE_TAP_SIGN_IN = 9001
        private const val GOOGLE_SIGN_IN = 9002
    }
}
