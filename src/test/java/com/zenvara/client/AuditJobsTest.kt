package com.zenvara.client

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import com.zenvara.client.clean.data.repository.user.UserRepository
import com.zenvara.client.clean.presentation.fragment.discovery.DiscoveryFragmentDirections
import com.zenvara.client.core.models.successDataOrNull
import com.zenvara.client.features.network.Networker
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
import org.robolectric.annotation.Config
import java.time.Instant

/** Jobs whose faults earlier rounds left: menu hours in the year's last week, a renewed push token. */
@RunWith(RobolectricTestRunner::class)
class AuditJobsTest : AgainstTheServer() {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun signOut() = Networker.setAuthHeader("")

    /** The menu on Tuesday 29 December (threetenbp instrumented, so its clock is Robolectric's): its week runs into January. */
    @Test
    @Config(instrumentedPackages = ["org.threeten.bp"])
    fun menuHoursInTheYearsLastWeekReadTodays() {
        SystemClock.setCurrentTimeMillis(Instant.parse("2026-12-29T17:00:00Z").toEpochMilli())
        val extras = DiscoveryFragmentDirections.navActionDiscoveryToRestaurant(id = 1).arguments

        val screen = StartApp.describe(StartApp.launch(Intent(app, RestaurantActivity::class.java).putExtras(extras)))

        // today's hours (open all day), not the first January day's
        assertTrue(screen, screen.contains("  Available until 11:59 PM\n"))
    }

    @Test
    fun aRenewedPushTokenReachesTheServer() {
        StartApp.signUp("+12025550310", "audit@example.com")
        val users = GlobalContext.get().get<UserRepository>()
        val service = Robolectric.buildService(FCMPushService::class.java).create().get()
        fun onServer(token: String): String? {
            var held: String? = null
            val end = System.currentTimeMillis() + 10_000
            while (held != token && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(100)
                held = runBlocking { users.getUser(forceFromServer = true).successDataOrNull()?.fcmToken }
            }
            return held
        }

        service.onNewToken("fcm-token-1")
        assertEquals("fcm-token-1", onServer("fcm-token-1"))
        service.onNewToken("fcm-token-2")

        assertEquals("fcm-token-2", onServer("fcm-token-2"))
    }
}
