package com.zenvara.client

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import com.zenvara.client.clean.data.repository.menu.MenuRepository
import com.zenvara.client.clean.domain.OrderInteractor
import com.zenvara.client.clean.domain.location.LocationInteractor
import com.zenvara.client.core.models.AuthType
import com.zenvara.client.core.models.order.OrderItem
import com.zenvara.client.core.models.successDataOrNull
import com.zenvara.client.features.location.models.GeoLocation
import com.zenvara.client.features.location.models.LocationType
import com.zenvara.client.features.location.models.UserLocation
import com.zenvara.client.features.network.Networker
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.messaging.RemoteMessage
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystem
import java.time.Duration

/** Local reminders, a URL push, the invite text and the cashback levels, through the app as it starts them. */
@RunWith(RobolectricTestRunner::class)
class RemindersAndSharingTest : AgainstTheServer() {

    companion object {
        private var users = 0
    }

    private val app = RuntimeEnvironment.getApplication()
    private val koin get() = GlobalContext.get()
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    /**
     * WorkManager for this test's app, as a process start makes it (the manifest's initializer runs once a JVM, for
     * the run's first app), its delays on the main looper's clock: letting time pass runs the work that is due.
     */
    @Before
    fun startWorkManager() = WorkManagerTestInitHelper.initializeTestWorkManager(app,
        Configuration.Builder().setClock(ShadowSystem::currentTimeMillis).build(), WorkManagerTestInitHelper.ExecutorsMode.USE_TIME_BASED_SCHEDULING)

    @After
    fun signOut() = Networker.setAuthHeader("")

    /** Signs a new user up (as onboarding does) near a stored address in New York. */
    private fun signUpNearby() {
        val n = users++
        StartApp.signUp("+120255502${10 + n}", "rem$n@example.com")
        runBlocking { koin.get<LocationInteractor>().setUserLocation(UserLocation(LocationType.GEOCODE, GeoLocation("350 5th Ave", "New York",
            null, null, "10118", "New York", "United States", LatLng(40.7484, -73.9857), "NY", "US"))) }
    }

    /** Starts [activity] as the app does, leaves the app (pause, stop) and lets the reminders' 5 minutes pass; returns what was posted. */
    private fun leave(activity: Class<out Activity>, intent: Intent): List<Notification> {
        val controller = Robolectric.buildActivity(activity, intent).setup()
        StartApp.settle(controller.get())
        controller.pause().stop()
        val main = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 20_000
        // the app checks that it was left, asks the server, then schedules its reminder
        while (WorkManager.getInstance(app).getWorkInfosForUniqueWork("reminder_work").get().isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(100)
            main.idleFor(Duration.ofMillis(100))
        }
        main.idleFor(Duration.ofMinutes(5))
        while (notifications.isEmpty() && System.currentTimeMillis() < end) { Thread.sleep(100); main.idle() }
        return notifications
    }

    /** The notification's tap, followed as Android starts it; returns the activity in front. */
    private fun tap(notification: Notification) = StartApp.launch(shadowOf(notification.contentIntent).savedIntent)

    private fun assertShows(screen: String, vararg lines: String) =
        lines.forEach { assertTrue("$it in:\n$screen", screen.contains(it)) }

    @Test
    fun leavingWithADishInTheCartRemindsOfItAndTheTapOpensCheckout() {
        signUpNearby()
        runBlocking {
            val menu = koin.get<MenuRepository>().getMenusByRestaurantId(1, null, true).successDataOrNull()!!.first()
            val product = menu.categories.first().products.first()
            koin.get<OrderInteractor>().startNewOrder(listOf(OrderItem(0, 1, null, emptyList(), menu.id, 1, product.id, product.title, product.cover, product.price)), null)
        }

        val reminder = leave(DiscoveryActivity::class.java, Intent(app, DiscoveryActivity::class.java)).single()

        assertEquals("Your order at Midtown Burger Co. is waiting, get 3% back", reminder.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // read, not followed: Discovery takes the checkout request from a one-shot event that a Discovery left open by
        // an earlier test of the run would take first
        val opens = shadowOf(reminder.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, opens.component!!.className)
        assertEquals(AuthType.ToCheckout(1), opens.getParcelableExtra("authType", AuthType::class.java))
    }

    @Test
    fun leavingTheWelcomeScreenRemindsToOrderAndTheTapOpensTheApp() {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

        val reminder = leave(SplashActivity::class.java, launcher).single()

        assertEquals("Order reminder", reminder.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Order now and get 3% back", reminder.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertShows(StartApp.describe(tap(reminder)), "Activity: ${SplashActivity::class.java.name}\n", "  [button] Get started\n")
    }

    @Test
    fun urlPushTapOpensItsPage() {
        signUpNearby()
        Robolectric.buildService(FCMPushService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("x@fcm.googleapis.com").addData("type", "generic_url_message").addData("title", "Spring menu")
                .addData("text", "See what's new").addData("data", """{"url":"https://blog.company.example/spring"}""").build()
        )
        shadowOf(Looper.getMainLooper()).idle()

        // followed by hand: the page opens in a browser, an activity of no class here
        var front: Activity = Robolectric.buildActivity(SplashActivity::class.java, shadowOf(notifications.single().contentIntent).savedIntent).setup().get()
        StartApp.settle(front)
        front = Robolectric.buildActivity(DiscoveryActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        StartApp.settle(front)

        val page = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals("https://blog.company.example/spring", page.dataString)
    }

    @Test
    fun inviteFriendsSharesTheUsersLink() {
        signUpNearby()
        val discovery = StartApp.launch(Intent(app, DiscoveryActivity::class.java))

        StartApp.click(discovery, "Give \$5, get \$5")
        StartApp.click(discovery, "Share")

        val share = shadowOf(app).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val text = share.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, Regex("""Use my code (ANN\d+) for \$5 off: https://company\.example/r/\1""").matches(text))
    }

    @Test
    fun cashbackLevelsCountOrdersAsTheAppReadsThem() {
        signUpNearby()
        val discovery = StartApp.launch(Intent(app, DiscoveryActivity::class.java))

        StartApp.click(discovery, "Cashback")

        assertShows(StartApp.describe(discovery), "  1–3 orders\n", "  4–9 orders\n", "  10+ orders\n", "  3 more orders to get 5% cashback\n")
    }
}
