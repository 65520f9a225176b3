package com.zenvara.client

import android.Manifest
import android.app.NotificationManager
import android.location.Location
import android.location.LocationManager
import com.zenvara.client.clean.domain.location.LocationInteractor
import com.zenvara.client.features.location.models.GeoLocation
import com.zenvara.client.features.location.models.LocationType
import com.zenvara.client.features.location.models.UserLocation
import com.zenvara.client.features.network.Networker
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The onboarding's permission steps for a signed-in user, the app started as Android starts it
 * against the replacement server: location by permission, and the notifications step.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingPermissionsTest : AgainstTheServer() {

    private val app = RuntimeEnvironment.getApplication()
    private val koin get() = GlobalContext.get()

    @After
    fun signOut() = Networker.setAuthHeader("")

    private fun signUp(phone: String) = StartApp.signUp(phone, "$phone@example.com")

    @Test
    fun allowingLocationInNewYorkShowsItsRestaurants() {
        signUp("+12025550161")
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 40.7590; longitude = -73.9845; time = System.currentTimeMillis()
        })
        val splash = StartApp.launch() // signed in without a location: the location step
        StartApp.click(splash, "Allow")
        val asked = shadowOf(splash).lastRequestedPermission // the system's dialog (its intent is the next started): the user allows
        shadowOf(splash).nextStartedActivity
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        StartApp.settle(splash)

        val discovery = StartApp.launch(shadowOf(splash).nextStartedActivity ?: error("Still on:\n${StartApp.describe(splash)}"))
        assertEquals(DiscoveryActivity::class.java, discovery.javaClass)
        val screen = StartApp.describe(discovery)
        listOf("  [button] Nearby\n", "  [button] Midtown Burger Co. ").forEach { assertTrue("$it in:\n$screen", screen.contains(it)) }
    }

    @Test
    fun notNowOnTheNotificationsStepGoesOnAtOnce() {
        signUp("+12025550162")
        runBlocking {
            koin.get<LocationInteractor>().setUserLocation(UserLocation(LocationType.GEOCODE, GeoLocation("350 5th Ave", "New York",
                null, null, "10118", "New York", "United States", LatLng(40.7484, -73.9857), "NY", "US")))
        }
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val splash = StartApp.launch()
        assertTrue(StartApp.describe(splash), StartApp.describe(splash).contains("-> destination notifications_permission\n"))

        StartApp.click(splash, "Not now")

        assertEquals(StartApp.describe(splash), DiscoveryActivity::class.java.name, shadowOf(splash).nextStartedActivity?.component?.className)
    }
}
