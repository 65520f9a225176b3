/*
 * Connects every subclass's lifecycle to a shared view model and turns intent extras and
 * view-model events into dialogs and analytics calls. onCreate notifies the view model.
 * onPostCreate subscribes to two view-model streams that open dialogs. onResume registers this
 * activity in App.instance.activityRef and raises the ready flag. onPostResume runs after that
 * registration, reads one-shot message and push extras from the intent, then removes them. onPause
 * clears the flag and asks the view model to schedule a reminder push, which the next onResume
 * cancels.
 */
package com.zenvara.client

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.asFlow
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.zenvara.client.app.App
import com.zenvara.client.clean.presentation.viewmodel.BaseActivityVM
import com.zenvara.client.core.analytics.PushEvent
import com.zenvara.client.core.ext.getSystemBarsInsetsAsFlow
import com.zenvara.client.core.models.PubNubMessage
import com.zenvara.client.features.dialog.GenericDialog
import com.zenvara.client.features.notifications.NotificationUtil
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.lang.ref.WeakReference

open class BaseActivity : AppCompatActivity() {
    private val baseVM: BaseActivityVM by viewModel()

    companion object {
        const val MESSAGE_TITLE = "message_title"
        const val MESSAGE_TEXT = "message_text"
        const val ADDRESS_ID = "address_id"
        const val AUTH_TYPE = "auth_type"

        const val MENU_ID = "menu_id"
    }

    /**
     * Emits only the first non-null insets value, and only while the lifecycle is at least
     * STARTED, then completes.
     */
    val systemBarsInsets by lazy {
        getSystemBarsInsetsAsFlow().filterNotNull().flowWithLifecycle(lifecycle).take(1)
    }

    private fun getViewModel() = baseVM

    /**
     * Does nothing unless the intent carries "event" or "push_event". A typed PushEvent is
     * preferred over the string event. String values not listed in the when branch are ignored.
     */
    private fun handlePushEvent(intent: Intent) {
        if (intent.hasExtra("event") || intent.hasExtra("push_event")) {
            // On API 33 and above the typed getter is used. Older versions use the untyped getter,
            // and the safe cast yields null for any other Parcelable.
            val pushEvent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("push_event", PushEvent::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>("push_event") as? PushEvent
            }
            if (pushEvent != null) {
                getViewModel().trackPushEvent(pushEvent)
            } else {
                when(intent.getStringExtra("event")) {
                    "push_credits_reminder_click" -> getViewModel().onPushCreditsReminderClick()
                    "push_rp_downgrade_click" -> getViewModel().onPushRPDowngradeClick()
                    "push_credits_reminder_no_orders_click" -> getViewModel().onPushCreditsReminderNoOrdersClick()
                    "push_credits_reminder_one_order_click" -> getViewModel().onPushCreditsReminderOneOrderClick()
                    "push_credits_expiration_click" -> getViewModel().onPushCreditsExpirationClick()
                    "push_rp_2nd_lvl_unlocked_click" -> getViewModel().onPushRP2LvlUnlockClick()
                    "push_zero_order_credits_deposit_click" -> getViewModel().onPushZeroOrderCreditsDepositClick()
                    "push_rp_upgrade_click" -> getViewModel().onPushRPUpgradeClick()
                }
            }
            // Removing both keys stops a later onPostResume on the same intent from tracking the
            // push again.
            intent.removeExtra("event")
            intent.removeExtra("push_event")
            //extra notification and cancelation logic
            val notificationId = intent.getIntExtra("notification_id", 0)
            // Zero is the default for a missing "notification_id", so an intent without an id
            // cancels nothing.
            if (notificationId != 0) {
                // cancel notification
                val notificationUtil = NotificationUtil(this)
                notificationUtil.cancel(notificationId)
            }
        }
    }

    private fun showGeneralMessageDialog(messageTitle: String, messageText: String) {
        // The dialog is shown on whichever activity App last registered in onResume, not
        // necessarily this one. If nothing is registered or the reference was cleared, no dialog
        // appears.
        val instance = App.instance.activityRef?.get() as BaseActivity? ?: return

        GenericDialog.newInstance(
            title = messageTitle,
            text = messageText,
            leftButton = null,
            rightButton = instance.getString(R.string.got_it),
            cancelable = true
        ).withOnKeyListener { dialog, _ -> dialog.dismiss() }.show(instance.supportFragmentManager, null)
    }

    /**
     * The left button only dismisses the dialog. The right button also opens the restaurant screen
     * for the given address and menu.
     */
    private fun showOrderCanceledDialog(messageTitle: String, messageText: String, addressId: Int, menuId: Int) {
        val instance = App.instance.activityRef?.get() as BaseActivity? ?: return
        GenericDialog.newInstance(
            title = messageTitle,
            text = messageText,
            leftButton = instance.getString(R.string.cancel),
            rightButton = instance.getString(R.string.order_view_menu),
            cancelable = true
        ).withOnKeyListener { dialog, button ->
            dialog.dismiss()
            // The Intent is built with this activity as context but started from the registered
            // instance.
            if (button == GenericDialog.Button.RIGHT) {
                instance.startActivity(
                    Intent(this, RestaurantActivity::class.java)
                        .putExtra("id", addressId)
                        .putExtra("resume_menu_id", menuId)
                )
            }
        }.show(instance.supportFragmentManager, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getViewModel().onCreate()
    }

    override fun onPause() {
        super.onPause()
        // Tells the view model the screen is no longer in the foreground before the ready flag
        // drops.
        getViewModel().onResume(false)
        // ready is false from onPause until the next onResume sets it true again.
        App.instance.ready = false
        // Gives the view model a chance to schedule a reminder while the app is in the background.
        // onResume cancels it again.
        getViewModel().tryScheduleReminderPush(this)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // flowWithLifecycle pauses collection below STARTED, so no dialog is shown while the
        // activity is stopped.
        getViewModel().onGeneralMessage.asFlow()
            .flowWithLifecycle(lifecycle)
            .onEach {
                showGeneralMessageDialog(it.title, it.text)
            }
            .launchIn(lifecycleScope)

        getViewModel().onOrderCanceled.asFlow()
            .flowWithLifecycle(lifecycle)
            .onEach {
                // Missing ids become 0, the same default used for intent extras in onPostResume.
                showOrderCanceledDialog(it.title, it.text, it.addressId ?: 0, it.menuId ?: 0)
            }
            .launchIn(lifecycleScope)
    }

    override fun onPostResume() {
        super.onPostResume()
        // The presence of ADDRESS_ID picks the order-cancelled dialog. For example, title, text
        // and address 12 with no menu id gives showOrderCanceledDialog(title, text, 12, 0).
        // Missing strings become empty.
        if (intent.hasExtra(MESSAGE_TITLE)) {
            if (intent.hasExtra(ADDRESS_ID)) {
                showOrderCanceledDialog(
                    intent.getStringExtra(MESSAGE_TITLE) ?: "",
                    intent.getStringExtra(MESSAGE_TEXT) ?: "",
                    intent.getIntExtra(ADDRESS_ID, 0),
                    intent.getIntExtra(MENU_ID, 0)
                )
            } else {
                showGeneralMessageDialog(
                    intent.getStringExtra(MESSAGE_TITLE) ?: "",
                    intent.getStringExtra(MESSAGE_TEXT) ?: ""
                )
            }
            // Removing the extras makes the dialog one-shot, so a later resume with the same
            // intent does not show it again.
            intent.removeExtra(MESSAGE_TITLE)
            intent.removeExtra(MESSAGE_TEXT)
            intent.removeExtra(ADDRESS_ID)
            intent.removeExtra(MENU_ID)
        }
        // Runs after the message dialog and on every post-resume. handlePushEvent itself returns
        // early when no push extras remain.
        handlePushEvent(intent)
    }

    override fun onResume() {
        super.onResume()
        getViewModel().onResume(true)
        // Must happen before onPostResume, because the dialog helpers read this reference to find
        // their host activity.
        App.instance.activityRef = WeakReference(this)
        App.instance.ready = true
        // Coming back to the foreground withdraws any reminder scheduled in onPause.
        getViewModel().cancelReminderPush(this)
    }

}
