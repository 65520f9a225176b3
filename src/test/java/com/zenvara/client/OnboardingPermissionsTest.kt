/*
 * Drives the onboarding's permission steps end to end under Robolectric. Each test either signs a
 * user up or stays a guest, then shapes device state through shadows: a simulated GPS fix, granted
 * permissions, or notifications turned off. It launches the app through StartApp, taps by visible
 * text, and checks either the screen's text description or the activity the app starts next.
 * Sign-up sets Networker's shared auth header, which outlives a test, so it is reset after each
 * one. The allow helper plays the part of the system permission dialog.
 */
package com.zenvara.client

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.location.Location
import android.location.LocationManager
import com.zenvara.client.clean.data.repository.user.UserRepository
import com.zenvara.client.clean.domain.location.LocationInteractor
import com.zenvara.client.clean.domain.onboarding.OnboardingInteractor
import com.zenvara.client.features.location.models.GeoLocation
import com.zenvara.client.features.location.models.LocationType
import com.zenvara.client.features.location.models.UserLocation
import com.zenvara.client.features.network.Networker
import com.google.android.gms.maps.model.LatLng
import com.zenvara.stubs.server.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The onboarding's permission steps for a signed-in user, the app started as Android starts it
 * against the replacement server: location by permission, and the notifications step.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingPermissionsTest : AgainstTheServer() {

    /**
     * The Robolectric application; its shadows hold the location, permission and notification
     * state the app reads.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so Koin is looked up on every use, from whatever context is started at that
     * moment, not once at construction.
     */
    private val koin get() = GlobalContext.get()

    @After
    fun signOut() = Networker.setAuthHeader("")

    /**
     * The phone number doubles as the email's local part, so each distinct phone also gives a
     * distinct email.
     */
    private fun signUp(phone: String) = StartApp.signUp(phone, "$phone@example.com")

    /**
     * Checks each line separately as a substring of the whole description; order between lines is
     * not checked, and a failure prints the missing line with the full screen.
     */
    private fun assertShows(screen: String, vararg lines: String) = lines.forEach { assertTrue("$it in:\n$screen", screen.contains(it)) }

    /**
     * Feeds the shadow LocationManager one GPS fix, stamped with the current clock, for the app's
     * location lookup to find.
     */
    private fun deviceInNewYork() = shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
        Location(LocationManager.GPS_PROVIDER).apply { latitude = 40.7590; longitude = -73.9845; time = System.currentTimeMillis() })

    /** The system's permission dialog that [activity] opened (its intent is the next started): the user allows. */
    private fun allow(activity: Activity) {
        // A null here means the activity asked for no permission, so the test fails with what the
        // screen showed instead.
        val asked = shadowOf(activity).lastRequestedPermission ?: error("No prompt on:\n${StartApp.describe(activity)}")
        // Consumes the dialog's intent, so that a later nextStartedActivity returns what the app
        // itself starts after the grant.
        shadowOf(activity).nextStartedActivity
        // Marks the permissions as held, so later permission checks by the app agree with the
        // result delivered below.
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        // A zeroed array is PERMISSION_GRANTED (0) for every requested permission, as if the user
        // allowed each one.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        StartApp.settle(activity)
    }

    @Test
    fun allowingLocationInNewYorkShowsItsRestaurants() {
        signUp("+12025550161")
        deviceInNewYork()
        val splash = StartApp.launch() // signed in without a location: the location step
        StartApp.click(splash, "Allow")
        allow(splash)

        // The dialog's intent was already taken in allow, so this is the activity the app started
        // once location was granted.
        val discovery = StartApp.launch(shadowOf(splash).nextStartedActivity ?: error("Still on:\n${StartApp.describe(splash)}"))
        assertEquals(DiscoveryActivity::class.java, discovery.javaClass)
        // "Nearby" shows the device's own fix was used, and the restaurant confirms the New York
        // results loaded.
        assertShows(StartApp.describe(discovery), "  [button] Nearby\n", "  [button] Midtown Burger Co. ")
    }

    @Test
    fun discoveryAfterAPasswordResetAsksForTheLocation() {
        signUp("+12025550163")
        // Logs out and asks the server for a reset for this account, so the stub server has a
        // reset link to hand out.
        runBlocking {
            koin.get<UserRepository>().logOut()
            koin.get<OnboardingInteractor>().passwordReset("+12025550163", "+12025550163@example.com")
        }
        deviceInNewYork()
        val reset = StartApp.launch(StubServer.resetLink(StartApp.serverUrl!!, "+12025550163@example.com"))
        StartApp.type(reset, "newsecret2")
        StartApp.click(reset, "Save") // on to Discovery, with no place yet

        // Saving the new password must start Discovery next; the description is printed if it does
        // not.
        val started = shadowOf(reset).nextStartedActivity
        assertEquals(StartApp.describe(reset), DiscoveryActivity::class.java.name, started?.component?.className)
        val discovery = Robolectric.buildActivity(DiscoveryActivity::class.java, started).setup().get() // not following its prompt
        StartApp.settle(discovery)
        // Discovery asks for location itself here, and allow answers that prompt on the Discovery
        // activity.
        allow(discovery)
        assertShows(StartApp.describe(discovery), "  [button] Nearby\n", "  [button] Midtown Burger Co. ")
    }

    @Test
    fun aGuestWhoChoseSanFranciscoKeepsIt() {
        val splash = StartApp.launch()
        StartApp.click(splash, "Browse")
        // Declines location, leaving the guest to pick a city by hand.
        StartApp.click(splash, "Not now")
        StartApp.click(splash, "San Francisco")

        val discovery = StartApp.launch(shadowOf(splash).nextStartedActivity) // a new prompt would be followed, and fail
        // The chosen city, not Nearby, is what Discovery shows, with a restaurant from that city.
        assertShows(StartApp.describe(discovery), "  [button] San Francisco\n", "  [button] Mission Taqueria ")
    }

    @Test
    fun notNowOnTheNotificationsStepGoesOnAtOnce() {
        signUp("+12025550162")
        runBlocking {
            // A stored location means the splash skips the location step and reaches the
            // notifications step.
            koin.get<LocationInteractor>().setUserLocation(UserLocation(LocationType.GEOCODE, GeoLocation("350 5th Ave", "New York",
                null, null, "10118", "New York", "United States", LatLng(40.7484, -73.9857), "NY", "US")))
        }
        // With notifications off, the notifications step has something to ask for.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val splash = StartApp.launch()
        // The description names the navigation destination the splash is on.
        assertTrue(StartApp.describe(splash), StartApp.describe(splash).contains("-> destination notifications_permission\n"))

        StartApp.click(splash, "Not now")

        // Declining starts Discovery straight away, with no permission dialog first.
        assertEquals(StartApp.describe(splash), DiscoveryActivity::class.java.name, shadowOf(splash).nextStartedActivity?.component?.className)
    }
}
