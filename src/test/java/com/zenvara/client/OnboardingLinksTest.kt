/*
 * Robolectric tests that start the app from the intents Android would send: a VIEW intent for a
 * link, or the launcher's intent. They run against the stub server and drive the app by clicks and
 * typed text through StartApp. They read the navigation destination and the visible text from
 * StartApp.describe. Tests that change shared state set it back: the auth header after every test,
 * and the oldest supported version after the update test.
 */
package com.zenvara.client

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import com.zenvara.client.clean.data.repository.user.UserRepository
import com.zenvara.client.clean.domain.onboarding.OnboardingInteractor
import com.zenvara.client.clean.entity.EmailLogin
import com.zenvara.client.clean.domain.location.LocationInteractor
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.onboarding.SIWARegistration
import com.zenvara.client.features.location.models.GeoLocation
import com.zenvara.client.features.location.models.LocationType
import com.zenvara.client.features.location.models.UserLocation
import com.google.android.gms.maps.model.LatLng
import com.zenvara.client.features.network.Networker
import com.zenvara.stubs.server.StubServer
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthorizationManagementActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The onboarding's links and its version check, with the app started as Android starts it (the
 * link's VIEW intent or the launcher) against the replacement server.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingLinksTest : AgainstTheServer() {

    /**
     * The stub server's address, which the tests pass to StubServer to read phone codes and reset
     * links and to change its settings.
     */
    private val serverUrl = StartApp.serverUrl!!

    /**
     * Runs after every test, so an auth header set by a sign-up does not carry into the next test.
     */
    @After
    fun signOut() = Networker.setAuthHeader("")

    /**
     * Each missing line fails with the whole screen text in the message, so the failure shows what
     * was there instead.
     */
    private fun assertShows(screen: String, vararg lines: String) =
        lines.forEach { assertTrue("$it in:\n$screen", screen.contains(it)) }

    /** Signs up, signs out and asks for a password reset, so that the server holds its link. */
    private fun signUpAndRequestAReset(phone: String, email: String): OnboardingInteractor {
        val onboarding = GlobalContext.get().get<OnboardingInteractor>()
        StartApp.signUp(phone, email)
        runBlocking {
            // The reset is asked for after logging out, and it must succeed for the server to hold
            // a link.
            GlobalContext.get().get<UserRepository>().logOut()
            assertTrue(onboarding.passwordReset(phone, email) is Result.Success)
        }
        return onboarding
    }

    @Test
    fun passwordResetLinkSetsTheNewPassword() {
        val phone = "+12025550190"
        val onboarding = signUpAndRequestAReset(phone, "bo@example.com")

        // Opening the reset link as a VIEW intent must land on the screen for the new password.
        val activity = StartApp.launch(StubServer.resetLink(serverUrl, "bo@example.com"))
        assertShows(StartApp.describe(activity), "-> destination create_new_password\n")
        StartApp.type(activity, "newsecret2")
        StartApp.click(activity, "Save")

        runBlocking {
            // The new password must sign in, and secret1 must be refused afterwards.
            assertTrue(onboarding.confirmPassword(EmailLogin(phone, "newsecret2")) is Result.Success)
            assertTrue(onboarding.confirmPassword(EmailLogin(phone, "secret1")) is Result.Error)
        }
    }

    @Test
    fun resetLinkArrivingWhileTheAppRunsOpensTheNewPasswordScreen() {
        signUpAndRequestAReset("+12025550191", "dee@example.com")
        val app = RuntimeEnvironment.getApplication()
        // The splash is started with the launcher's intent and brought up to resumed before the
        // link arrives.
        val splash = Robolectric.buildActivity(SplashActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        StartApp.settle(splash.get())

        // newIntent hands the link to the running splash rather than building a new activity.
        splash.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(StubServer.resetLink(serverUrl, "dee@example.com"))))
        StartApp.settle(splash.get())
        assertShows(StartApp.describe(splash.get()), "-> destination create_new_password\n")
    }

    @Test
    fun referLinkOpensTheRestaurantsMenu() {
        val activity = StartApp.launch("https://company.example/midtown-burger?refer=EVE1")

        // The referral link must open the restaurant screen directly, showing that restaurant's
        // name.
        assertEquals(RestaurantActivity::class.java, activity.javaClass)
        assertShows(StartApp.describe(activity), "  Midtown Burger Co.\n")
    }

    @Test
    fun searchLinkShowsItsResultsInDiscovery() {
        runBlocking {
            // A location is set first; the search result's button names it.
            GlobalContext.get().get<LocationInteractor>().setUserLocation(UserLocation(LocationType.GEOCODE, GeoLocation("350 5th Ave",
                "New York", null, null, "10118", "New York", "United States", LatLng(40.7484, -73.9857), "NY", "US")))
        }
        val activity = StartApp.launch("https://company.example/?search=sushi")

        assertEquals(DiscoveryActivity::class.java, activity.javaClass)
        val screen = StartApp.describe(activity)
        assertShows(screen, "  [button] sushi Restaurants in 350 5th Ave\n", "  [button] Sakura Sushi ")
        // Only matching restaurants are listed: the burger place must be absent from a sushi
        // search.
        assertTrue(screen, "Midtown Burger" !in screen)
    }

    @Test
    fun dietaryLinkOpensDietaryPreferences() {
        val activity = StartApp.launch("https://company.example/profile/dietary")

        assertEquals(DietaryPrefsActivity::class.java, activity.javaClass)
    }

    @Test
    fun oldVersionIsAskedToUpdate() {
        // Raises the oldest version the server supports. The finally block sets it back to 2.50.0,
        // so later tests against the same server are not affected.
        StubServer.setOldestSupported(serverUrl, "2.60.0")
        try {
            assertShows(StartApp.describe(StartApp.launch()), "  Update required\n", "  [button] Update\n")
        } finally {
            StubServer.setOldestSupported(serverUrl, "2.50.0")
        }
    }

    @Test
    fun installedVersionDecidesTheUpdate() {
        val app = RuntimeEnvironment.getApplication()
        // Only the installed versionName is lowered and the server's setting is left as it is, so
        // the update screen here comes from the version the package manager reports.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "2.40.0"
        assertShows(StartApp.describe(StartApp.launch()), "  Update required\n", "  [button] Update\n")
    }

    @Test
    fun signInWithAppleComesBackCancelled() {
        val app = RuntimeEnvironment.getApplication()
        // A device's browser, which this host lacks: an activity for http and https links.
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        // The browser package is installed with a signature, so code that reads its package info
        // finds one.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = browser.packageName
            applicationInfo = ApplicationInfo().apply { packageName = browser.packageName }
            @Suppress("DEPRECATION") signatures = arrayOf(Signature("00"))
        })
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        // The filter declares VIEW with the default and browsable categories for http and https
        // links.
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addCategory(Intent.CATEGORY_BROWSABLE); addDataScheme("http"); addDataScheme("https")
        })
        shadowOf(app).checkActivities(true) // as Android, starts only activities that something declares

        val activity = StartApp.launch()
        StartApp.click(activity, "Get started")
        // The number is typed without its +1, while the stub server is asked for the code sent to
        // the full number.
        StartApp.type(activity, "2025550193")
        StartApp.click(activity, "Next")
        StartApp.type(activity, StubServer.phoneCode(serverUrl, "+12025550193")!!)
        StartApp.click(activity, "Sign in with Apple")

        // AppAuth's screen opens Apple's page in the browser; coming back from it without an answer cancels.
        val signIn = shadowOf(activity).nextStartedActivityForResult!!
        // The intent that the onboarding started for a result is run through AppAuth's own
        // activity, which in turn starts the browser page.
        val auth = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, signIn.intent).setup()
        val page = shadowOf(auth.get()).nextStartedActivity!!
        assertEquals(browser.packageName, page.`package`)
        assertEquals("appleid.apple.com", page.data!!.host)
        // The activity is taken through pause and stop and back to resumed with no answer. After
        // that it must report RESULT_CANCELED.
        auth.pause().stop().restart().start().resume()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(auth.get()).resultCode)
        // The cancelled result is handed back to the onboarding as the answer to its sign-in
        // request.
        shadowOf(activity).receiveResult(signIn.intent, shadowOf(auth.get()).resultCode, shadowOf(auth.get()).resultIntent)
        StartApp.settle(activity)

        val screen = StartApp.describe(activity)
        // After the cancel, the choice of method is shown again with its Apple button.
        assertShows(screen, "-> destination choose_method\n", "  [button] Sign in with Apple\n")
        assertTrue(screen, "Too many attempts" !in screen) // Google's cooldown note, only after a refused try
        assertFalse(activity.findViewById<View>(R.id.lSIWA).isShown) // the sign-in's loader is gone
        StartApp.click(activity, "Email")
        // The screen still responds: choosing Email moves on from choose_method.
        assertTrue(StartApp.describe(activity), "-> destination choose_method\n" !in StartApp.describe(activity))
    }

    @Test
    fun appleAccountSignsInByItsOwnMethods() {
        val onboarding = GlobalContext.get().get<OnboardingInteractor>()
        val phone = "+12025550194"
        StartApp.signUp(phone, "cy@example.com")
        runBlocking {
            // The account gets an Apple registration and is then signed out, so the phone flow
            // later finds an account tied to Apple.
            onboarding.registerUserBySIWA(SIWARegistration("apple-cy", phone, "device-cy"))
            GlobalContext.get().get<UserRepository>().logOut()
        }

        val activity = StartApp.launch()
        StartApp.click(activity, "Get started")
        StartApp.type(activity, "2025550194")
        StartApp.click(activity, "Next")
        StartApp.type(activity, StubServer.phoneCode(serverUrl, phone)!!)

        val screen = StartApp.describe(activity)
        // Such an account is offered Apple sign-in, recovery of the Apple ID, a password and a
        // sign-up link.
        assertShows(screen, "-> destination login_by_social\n", "  [button] Sign in with Apple\n",
            "  [button] Lost access to your Apple ID?\n", "  [button] Password\n", "  [button] Don’t have an account? Sign up\n")
        // Neither the other social buttons nor the cooldown note may appear, whether as a button
        // or as plain text.
        listOf("Facebook", "Google", "Too many attempts").forEach { assertTrue(screen, "  [button] $it" !in screen && "  $it" !in screen) }
    }

    @Test
    fun backFromChooseMethodReturnsToTheCode() {
        val activity = StartApp.launch()
        StartApp.click(activity, "Get started")
        StartApp.type(activity, "2025550195")
        StartApp.click(activity, "Next")
        StartApp.type(activity, StubServer.phoneCode(serverUrl, "+12025550195")!!)
        assertShows(StartApp.describe(activity), "-> destination choose_method\n")

        (activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        StartApp.settle(activity)
        assertShows(StartApp.describe(activity), "-> destination phone_verify\n") // not sent on to choose_method again
        // Typing the code again leads on to choose_method once more.
        StartApp.type(activity, StubServer.phoneCode(serverUrl, "+12025550195")!!)
        assertShows(StartApp.describe(activity), "-> destination choose_method\n")
    }

    @Test
    fun backAfterTheTermsLeavesTheSignUp() {
        val activity = StartApp.launch()
        StartApp.click(activity, "Get started")
        StartApp.type(activity, "2025550196")
        StartApp.click(activity, "Next")
        StartApp.type(activity, StubServer.phoneCode(serverUrl, "+12025550196")!!)
        val terms = activity.findViewById<TextView>(R.id.tvTos)
        (terms.text as Spanned).getSpans(0, terms.text.length, ClickableSpan::class.java).first().onClick(terms)
        // The first clickable span of the terms text opens the policy screen.
        StartApp.settle(activity)
        assertShows(StartApp.describe(activity), "-> destination policy_fragment\n")

        val back = (activity as ComponentActivity).onBackPressedDispatcher
        repeat(4) { back.onBackPressed(); shadowOf(Looper.getMainLooper()).idle() } // choose_method, phone_verify, enter_phone, welcome
        StartApp.settle(activity)
        assertShows(StartApp.describe(activity), "-> destination welcome\n")
        back.onBackPressed() // no screen of the terms is left to go back to
        // The last back press finishes the activity rather than reopening a sign-up screen.
        assertTrue(activity.isFinishing)
    }
}
