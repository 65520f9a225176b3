/*
 * Builds and posts system notifications that open app screens for order status changes, referral
 * use, sign-up promos, feedback requests, general messages, URL links and canceled orders. Each
 * public method first calls createChannel for its channel, then fills a NotificationCompat builder
 * with the launcher large icon, auto-cancel and a big-text style from makeBigText. It then wraps
 * an Intent for a target activity in a PendingIntent with a random request code and posts the
 * result under an id taken from the clock. The only shared state is the Context, and channel
 * creation must come before posting because Android 8.0+ drops notifications sent to a channel
 * that does not exist.
 */
package com.zenvara.client.clean.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import com.zenvara.client.DiscoveryActivity
import com.zenvara.client.OrdersActivityGraphQL
import com.zenvara.client.PromotionsActivity
import com.zenvara.client.R
import com.zenvara.client.SplashActivity
import com.zenvara.client.clean.entity.ReferralUsed
import com.zenvara.client.core.ext.addNotificationFlags
import java.util.Random
import kotlin.math.absoluteValue

/**
 * Keeps the Context for its whole lifetime and uses it for strings, colors, the launcher bitmap,
 * PendingIntents and the notification service.
 */
class NotificationUtil(
    private val c: Context
) {

    /**
     * Channel ids persist on the device once created, so renaming one here makes a new channel and
     * leaves the old one in the user's settings.
     */
    companion object {
        private const val CHANNEL_ORDERS = "channel_orders"
        private const val CHANNEL_GENERAL = "channel_general"
        private const val CHANNEL_OTHER = "channel_other"
    }

    /**
     * Computed getter that looks up the service again on every access rather than caching it.
     */
    private val manager get() = c.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Does nothing below Android 8.0, where channels do not exist and the builder's priority
     * governs instead. On later versions, importance, lights and vibration are fixed when the
     * channel is first created, so editing them here does not change a channel a user already has.
     */
    private fun createChannel(channelId: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Skips building a channel that is already registered.
            if (manager.getNotificationChannel(channelId) == null) {
                // The when is an expression whose chosen NotificationChannel flows into also and
                // is registered there. CHANNEL_GENERAL, and any id other than the two matched
                // above, falls to the else branch.
                when (channelId) {
                    CHANNEL_ORDERS -> {
                        NotificationChannel(
                            CHANNEL_ORDERS,
                            c.getString(R.string.channel_orders_name),
                            NotificationManager.IMPORTANCE_HIGH
                        ).apply {
                            description = c.getString(R.string.channel_orders_description)
                            enableLights(true)
                            lightColor = Color.CYAN
                            enableVibration(true)
                        }
                    }
                    CHANNEL_OTHER -> {
                        NotificationChannel(
                            CHANNEL_OTHER,
                            c.getString(R.string.channel_other_name),
                            NotificationManager.IMPORTANCE_DEFAULT
                        ).apply {
                            description = c.getString(R.string.channel_other_description)
                            enableLights(true)
                            lightColor = Color.BLUE
                        }
                    }
                    else -> {
                        NotificationChannel(
                            CHANNEL_GENERAL,
                            c.getString(R.string.channel_general_name),
                            NotificationManager.IMPORTANCE_DEFAULT
                        ).apply {
                            description = c.getString(R.string.channel_general_description)
                            enableLights(true)
                            // Context.getColor needs API 23, which the surrounding API 26 check
                            // already guarantees.
                            lightColor = c.getColor(R.color.primary)
                            enableVibration(true)
                        }
                    }
                }.also { channel ->
                    (c.getSystemService(Context.NOTIFICATION_SERVICE)
                            as NotificationManager).createNotificationChannel(channel)
                }
            }
        }
    }

    /**
     * The collapsed view shows only text, while the expanded view shows text and description on
     * separate lines. Tapping opens the orders screen with open_upcoming set and the order id
     * under order_id.
     */
    fun notifyOrderStatus(title: String, text: String, description: String, orderId: Int) {
        createChannel(CHANNEL_ORDERS)
        val builder = NotificationCompat.Builder(c, CHANNEL_ORDERS)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setLargeIcon(
                BitmapFactory.decodeResource(
                    c.resources,
                    R.mipmap.ic_launcher
                )
            )
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(text)
            .setStyle(makeBigText(title = title, text = "$text\n$description"))
            .setContentIntent(
                PendingIntent.getActivity(
                    c,
                    Random().nextInt(10000),
                    Intent(c, OrdersActivityGraphQL::class.java)
                        .putExtra("open_upcoming", true)
                        .putExtra("order_id", orderId)
                        .addNotificationFlags(),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
            .setCategory("event")
        // The id is the low 32 bits of the millisecond clock made non-negative. For example, bits
        // that read as -5 give id 5. Two posts in the same millisecond, or whose low bits differ
        // only in sign, share an id, so the second replaces the first.
        builder.build().also { notification ->
            (c.getSystemService(Context.NOTIFICATION_SERVICE)
                    as NotificationManager).notify(
                System.currentTimeMillis().toInt().absoluteValue,
                notification
            )
        }
    }

    /**
     * BigTextStyle setters return the same style, so run yields the style with title and text
     * applied. Both default to empty.
     */
    private fun makeBigText(
        title: String = "",
        text: String = ""
    ) = NotificationCompat.BigTextStyle().run {
        setBigContentTitle(title)
        bigText(text)
    }

    /**
     * The data object goes into the Intent as an extra, which requires ReferralUsed to be a type
     * putExtra accepts, such as Parcelable or Serializable. The promotions screen reads it back
     * under referral_used.
     */
    fun notifyReferralUsed(title: String, text: String, data: ReferralUsed) {
        createChannel(CHANNEL_GENERAL)
        val builder = NotificationCompat.Builder(c, CHANNEL_GENERAL)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setLargeIcon(
                BitmapFactory.decodeResource(
                    c.resources,
                    R.mipmap.ic_launcher
                )
            )
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(text)
            .setStyle(makeBigText(title = title, text = text))
            .setContentIntent(
                PendingIntent.getActivity(
                    c,
                    Random().nextInt(10000),
                    Intent(c, PromotionsActivity::class.java)
                        .putExtra("referral_used", data),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
            .setCategory("event")
        builder.build().also { notification ->
            (c.getSystemService(Context.NOTIFICATION_SERVICE)
                    as NotificationManager)
                .notify(
                    System.currentTimeMillis().toInt().absoluteValue,
                    notification
                )
        }
    }

    /**
     * Tapping opens the splash screen with two boolean flags, whose keys must be read elsewhere
     * spelled exactly as written here, including from_promo_singup.
     */
    fun notifySignupPromo(title: String, text: String) {
        createChannel(CHANNEL_GENERAL)
        val builder = NotificationCompat.Builder(c, CHANNEL_GENERAL)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setLargeIcon(
                BitmapFactory.decodeResource(
                    c.resources,
                    R.mipmap.ic_launcher
                )
            )
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(text)
            .setStyle(makeBigText(title = title, text = text))
            .setContentIntent(
                PendingIntent.getActivity(
                    c,
                    Random().nextInt(10000),
                    Intent(c, SplashActivity::class.java)
                        .putExtra("enter_phone", true)
                        .putExtra("from_promo_singup", true),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
            .setCategory("event")
        builder.build().also { notification ->
            (c.getSystemService(Context.NOTIFICATION_SERVICE)
                    as NotificationManager)
                .notify(
                    System.currentTimeMillis().toInt().absoluteValue,
                    notification
                )
        }
    }

    /**
     * Posts on the lower-importance other channel, so on Android 8.0+ it alerts less than order
     * updates despite PRIORITY_HIGH. The order id travels under feedback_id instead of order_id.
     */
    fun notifyFeedback(title: String, text: String, orderId: Int) {
        createChannel(CHANNEL_OTHER)
        val builder = NotificationCompat.Builder(c, CHANNEL_OTHER)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setLargeIcon(
                BitmapFactory.decodeResource(
                    c.resources,
                    R.mipmap.ic_launcher
                )
            )
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(text)
            .setStyle(makeBigText(title = title, text = text))
            .setContentIntent(
                PendingIntent.getActivity(
                    c,
                    Random().nextInt(10000),
                    Intent(c, OrdersActivityGraphQL::class.java)
                        .putExtra("feedback_id", orderId)
                        .addNotificationFlags(),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
            .setCategory("event")
        builder.build().also { notification ->
            (c.getSystemService(Context.NOTIFICATION_SERVICE)
                    as NotificationManager)
                .notify(
                    System.currentTimeMillis().toInt().absoluteValue,
                    notification
                )
        }
    }

    /**
     * withoutDialog defaults to false, so by default the discovery screen receives the title and
     * text.
     */
    fun notifyGeneral(title: String, text: String, withoutDialog: Boolean = false) {
        createChannel(CHANNEL_GENERAL)
        val intent = Intent(c, DiscoveryActivity::class.java).addNotificationFlags()
        // The next line starts with a dot and continues this expression, so both message_title and
        // message_text are added only when withoutDialog is false. When it is true, the Intent
        // carries no extras.
        if (!withoutDialog) intent.putExtra("message_title", title)
            .putExtra("message_text", text)
        val builder = NotificationCompat.Builder(c, CHANNEL_GENERAL)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setLargeIcon(
                BitmapFactory.decodeResource(
                    c.resources,
                    R.mipmap.ic_launcher
                )
            )
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(text)
            .setStyle(makeBigText(title = title, text = text))
            .setContentIntent(
                PendingIntent.getActivity(
                    c,
                    Random().nextInt(10000),
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
            .setCategory("event")
        builder.build().also { notification ->
            (c.getSystemService(Context.NOTIFICATION_SERVICE)
                    as NotificationManager).notify(
                System.currentTimeMillis().toInt().absoluteValue,
                notification
            )
        }
    }

    /**
     * The explicit SplashActivity component makes the tap open the app's splash screen with
     * ACTION_VIEW and the URL as data, rather than a browser. Uri.parse does not validate, so a
     * malformed url still produces an Intent.
     */
    fun notifyGeneralWithUrl(title: String, text: String, url: String) {
        createChannel(CHANNEL_GENERAL)
        val intent = Intent(c, SplashActivity::class.java)
            .setAction(Intent.ACTION_VIEW)
            .setData(Uri.parse(url))
            .addNotificationFlags()
        val builder = NotificationCompat.Builder(c, CHANNEL_GENERAL)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setLargeIcon(
                BitmapFactory.decodeResource(
                    c.resources,
                    R.mipmap.ic_launcher
                )
            )
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(text)
            .setStyle(makeBigText(title = title, text = text))
            .setContentIntent(
                PendingIntent.getActivity(
                    c,
                    Random().nextInt(10000),
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
            .setCategory("event")
        builder.build().also { notification ->
            (c.getSystemService(Context.NOTIFICATION_SERVICE)
                    as NotificationManager).notify(
                System.currentTimeMillis().toInt().absoluteValue,
                notification
            )
        }
    }

    /**
     * Uses the orders channel, so a cancellation alerts with high importance and vibration. The
     * discovery screen receives the message plus address_id and menu_id.
     */
    fun notifyOrderCanceled(
        title: String,
        text: String,
        addressId: Int,
        menuId: Int
    ) {
        createChannel(CHANNEL_ORDERS)
        val intent = Intent(c, DiscoveryActivity::class.java)
            .putExtra("message_title", title)
            .putExtra("message_text", text)
            .putExtra("address_id", addressId)
            .putExtra("menu_id", menuId)
            .addNotificationFlags()
        val builder = NotificationCompat.Builder(c, CHANNEL_ORDERS)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setLargeIcon(
                BitmapFactory.decodeResource(
                    c.resources,
                    R.mipmap.ic_launcher
                )
            )
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(text)
            .setStyle(makeBigText(title = title, text = text))
            .setContentIntent(
                PendingIntent.getActivity(
                    c,
                    Random().nextInt(10000),
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
            .setCategory("event")
        // Uses the same clock-based id as every other method here, so all notifications from this
        // class share one id space.
        builder.build().also { notification ->
            (c.getSystemService(Context.NOTIFICATION_SERVICE)
                    as NotificationManager).notify(
                System.currentTimeMillis().toInt().absoluteValue,
                notification
            )
        }
    }

}
