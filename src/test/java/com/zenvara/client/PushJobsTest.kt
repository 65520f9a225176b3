/*
 * Builds the real FCMPushService with Robolectric and calls its message and token callbacks
 * directly, as Firebase would. It then reads the results from the shadow NotificationManager, or
 * from the server through UserRepository. The service runs its work asynchronously, so each test
 * idles the main looper before it checks anything. The token test also polls, because the upload
 * reaches the server some time after the callback returns.
 */
package com.zenvara.client

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import com.zenvara.client.clean.data.repository.user.UserRepository
import com.zenvara.client.core.models.successDataOrNull
import com.zenvara.client.features.network.Networker
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Firebase messages handed to FCMPushService as Android hands them, with the app in the background. */
@RunWith(RobolectricTestRunner::class)
class PushJobsTest : AgainstTheServer() {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A field initializer, so each test, on its own JUnit instance, gets a newly created service.
     */
    private val service = Robolectric.buildService(FCMPushService::class.java).create().get()

    @After
    fun signOut() = Networker.setAuthHeader("")

    @Test
    fun orderStatusPushPostsANotificationThatOpensTheOrder() {
        // The data payload carries the type and order_id, plus the status as a JSON string; its
        // title and subtitle become the notification's text.
        service.onMessageReceived(
            RemoteMessage.Builder("x@fcm.googleapis.com")
                .addData("type", "order_status")
                .addData("order_id", "42")
                .addData("status", """{"title":"Your order is ready","subtitle":"Pick it up at the counter",
                    "timestamp":"2026-12-15T07:30:00Z","progress":{"from":0,"to":100,"timespan":60}}""")
                .build()
        )
        // Runs the work the service posted, so the notification exists before it is read.
        shadowOf(Looper.getMainLooper()).idle()

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() fails unless exactly one notification was posted.
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("channel_orders", notification.channelId)
        assertEquals("Your order is ready", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Pick it up at the counter", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        val opens = shadowOf(notification.contentIntent).savedIntent
        assertEquals(OrdersActivity::class.java.name, opens.component!!.className)
        // order_id arrives in the payload as the string "42" and must reach the intent as the int
        // 42.
        assertEquals(42, opens.getIntExtra("order_id", 0))
        assertEquals(true, opens.getBooleanExtra("open_upcoming", false))
    }

    @Test
    fun newAndRenewedTokensReachTheServer() {
        // The repository is resolved before sign-up, then used to read the user back from the
        // server.
        val users = GlobalContext.get().get<UserRepository>()
        StartApp.signUp("+12025550190", "push@example.com")
        // Polls for up to 10 s: each round idles the main looper, sleeps 100 ms, then reads the
        // user fresh from the server. It returns the last value read, so a timeout shows the token
        // the server actually held.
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
        // The renewed token must replace the first one on the server.
        service.onNewToken("fcm-token-2")

        assertEquals("fcm-token-2", onServer("fcm-token-2"))
    }
}
