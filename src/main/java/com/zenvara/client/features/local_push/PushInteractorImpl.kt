/*
 * Schedules a delayed local reminder notification through WorkManager while the app is in the
 * background. On a later call, it either cancels that notification if it is still pending or
 * records it as shown. tryScheduleReminderPush picks a cart reminder, an unauthorized-user
 * reminder or a credits-based reminder. Every request is enqueued under the same unique work name
 * with REPLACE, so only the newest request stays pending. LocalPushesStorage holds the shared
 * state: the tag of the last scheduled work, the hash of the cart already reminded about, and the
 * time a push was last shown. cancelReminderPush reads and clears that tag, so it only acts after
 * a schedule call has saved one.
 */
package com.zenvara.client.features.local_push

import android.content.Context
import androidx.lifecycle.asFlow
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.zenvara.client.clean.domain.HistoryInteractor
import com.zenvara.client.clean.domain.MenuInteractor
import com.zenvara.client.clean.domain.OrderInteractor
import com.zenvara.client.clean.domain.RestaurantInteractor
import com.zenvara.client.clean.domain.UserInteractor
import com.zenvara.client.clean.presentation.viewmodel.restaurant.ScheduleFormatter
import com.zenvara.client.core.models.rewards.RewardProgramData
import com.zenvara.client.core.models.successDataOrNull
import com.zenvara.client.core.models.user.User
import com.zenvara.client.ext.getApp
import com.zenvara.client.features.notifications.NotificationsAnalytics
import com.zenvara.client.features.rewards.RewardsInteractor
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import java.util.concurrent.TimeUnit
import com.zenvara.client.ext.isInForeground

class PushInteractorImpl(
    private val userInteractor: UserInteractor,
    private val orderInteractor: OrderInteractor,
    private val restaurantInteractor: RestaurantInteractor,
    private val menuInteractor: MenuInteractor,
    private val rewardsInteractor: RewardsInteractor,
    private val historyInteractor: HistoryInteractor,
    private val scheduleFormatter: ScheduleFormatter,
    private val creditsAnalytics: NotificationsAnalytics,
    private val localPushesStorage: LocalPushesStorage
) : PushInteractor {

    /**
     * Resolves the work saved by the last schedule call: work that has not run yet is cancelled,
     * and finished work is counted as a shown push.
     */
    override suspend fun cancelReminderPush(context: Context) {
        val workTag = localPushesStorage.getTag()
        if (workTag.isEmpty()) return

        // The tag is cleared before the lookup, so a second call returns at the empty check
        // instead of handling the same work again.
        localPushesStorage.saveTag("")

        // take(1) limits the LiveData-backed flow to its first emission, so this suspends only
        // until WorkManager reports the current state once.
        WorkManager.getInstance(context)
            .getWorkInfosByTagLiveData(workTag)
            .asFlow()
            .take(1)
            .collectLatest { workList ->

                val workInfo = workList
                    .firstOrNull { workInfo -> workInfo.tags.contains(workTag) }

                if (workInfo != null) {

                    // Any state other than SUCCEEDED counts as not shown, and the work is
                    // cancelled by tag. This includes enqueued, running, failed and cancelled
                    // work.
                    if (workInfo.state != WorkInfo.State.SUCCEEDED) {
                        WorkManager.getInstance(context).cancelAllWorkByTag(workTag)
                    } else {
                        // Work that succeeded means the notification was delivered. Its time is
                        // recorded for isTimingsKept, and the matching analytics event is sent
                        // below.
                        localPushesStorage.shownIn()

                        when (workTag) {
                            TAG_CREDITS3_LESS_WORK -> {
                                creditsAnalytics.onPushCredits3LessShown()
                            }

                            TAG_REMINDER_WORK -> {
                                creditsAnalytics.onPushReminderShown()
                            }

                            TAG_CREDITS3_MORE_WORK -> {
                                creditsAnalytics.onPushCredits3MoreShown()
                            }

                            TAG_CART_REMINDER_WORK -> {
                                creditsAnalytics.onPushCartReminderShown()
                            }
                        }
                    }
                } else return@collectLatest
            }
    }

    /**
     * The 500 ms wait gives the foreground check time to settle before it is read.
     */
    override suspend fun tryScheduleReminderPush(context: Context) {
        delay(500)

        //App appears in foreground
        if (context.getApp().isInForeground()) return

        // The cart reminder is tried before the daily limit check, so it is not held back by
        // isTimingsKept.
        scheduleCartReminder(context)

        //Do not allow to show pushes more than 1 time a day
        if (!isTimingsKept()) return

        //Cart pushes have top priority, skip next pushes if cart is present
        if (orderInteractor.hasOrderItems()) return

        // Guests get the generic reminder, and none of the user, reward or order checks below
        // apply to them.
        if (!userInteractor.isAuthorized()) {
            scheduleUnauthReminder(context)
            return
        }

        //Profile is not loaded
        val user = userInteractor.getUser().successDataOrNull() ?: return
        //User is banned
        if (user.isBanned) return
        val rewardProgramId = user.rewardProgramId ?: return
        val rewardData = rewardsInteractor.getRewardProgramData(rewardProgramId)
            .successDataOrNull() ?: return
        //User has active orders
        historyInteractor.getUpcomingOrders()
        // getUpcomingOrders is called to refresh the data, and only the first value of
        // upcomingOrders is read from the flow.
        val activeOrder = historyInteractor.upcomingOrders
            .first()
            .any { it.status.isInProgress() }
        if (activeOrder) return

        // For example, 299 credits schedules the Credits3Less push, while 300 credits schedules
        // Credits3More.
        if (user.creditsCount < 300) {
            scheduleCredits3Less(context, user, rewardData)
        } else {
            scheduleCredits3More(context, user, rewardData)
        }
    }

    /**
     * Returns true only when the last shown push falls on a different day-of-year than now, in the
     * system time zone. For example, a push shown at 23:50 allows another at 00:10.
     */
    private suspend fun isTimingsKept(): Boolean {
        val lastShownTimeMs = localPushesStorage.lastTimeShown()
        val lastShownTime = LocalDateTime.ofInstant(
            Instant.ofEpochMilli(lastShownTimeMs),
            ZoneId.systemDefault()
        )
        return lastShownTime.dayOfYear != LocalDateTime.now().dayOfYear
    }

    /**
     * Schedules a push five minutes out for a non-empty cart. This happens only if the restaurant
     * will be open then and the cart differs from the last one reminded about.
     */
    private suspend fun scheduleCartReminder(context: Context) {
        if (!orderInteractor.hasOrderItems()) return
        // The cart is identified by the hashCode of its item list. An unchanged cart gives the
        // same hash and stops here, so the same cart is not rescheduled.
        val cartHash = orderInteractor.getOrder()?.orderItems.hashCode()
        if (cartHash == localPushesStorage.getCartHash()) {
            return
        }

        val order = orderInteractor.getOrder() ?: return
        val restaurantId = order.restaurantId
        val restaurant = restaurantInteractor.getRestaurant(restaurantId)
            .successDataOrNull() ?: return
        val menus = menuInteractor.getMenusByRestaurantId(restaurantId, null)
            .successDataOrNull() ?: return
        // The check uses now plus 5 minutes to match the request's initial delay, so "open" means
        // open at delivery time.
        val curDateTime = ZonedDateTime.now().plusMinutes(5)

        // The restaurant counts as open when it is not paused and at least one of its menus is
        // active at that moment.
        val restaurantIsOpened = !restaurant.isPaused && menus.any {
            scheduleFormatter.processor.isItemActive(it.schedule, restaurant.dayOffs, it.timeZoneId, curDateTime)
        }

        if (!restaurantIsOpened) return

        // Logged-in users get their current cashback percentage. Guests get the first level's
        // percentage from the unauthorized program.
        val cashbackPercent: Int
        if (userInteractor.isAuthorized()) {
            val user = userInteractor.getUser().successDataOrNull() ?: return
            val rewardProgramId = user.rewardProgramId ?: return
            val rewardProgramData = rewardsInteractor.getRewardProgramData(rewardProgramId)
                .successDataOrNull() ?: return
            cashbackPercent = rewardProgramData.currentPercentage
        } else {
            val rewardProgramData = rewardsInteractor.getUnauthorizedProgramData()
                .successDataOrNull() ?: return
            cashbackPercent = rewardProgramData.levels?.first()?.percentage ?: return
        }

        val workRequest = OneTimeWorkRequestBuilder<CartReminderWorker>()
            .setInitialDelay(5, TimeUnit.MINUTES)
            .addTag(TAG_CART_REMINDER_WORK)
            .setInputData(
                Data.Builder()
                    .putInt("restaurant_id", restaurantId)
                    .putString("restaurant_name", restaurant.title)
                    .putInt("cashback_percent", cashbackPercent)
                    .build()
            )
            .build()

        WorkManager.getInstance(context).enqueueUniqueWork(
            "reminder_work",
            ExistingWorkPolicy.REPLACE,
            workRequest
        )

        // The hash and tag are saved only after enqueueing. Any early return above leaves them
        // unchanged, so the next call tries again.
        localPushesStorage.saveCartHash(cartHash)
        localPushesStorage.saveTag(TAG_CART_REMINDER_WORK)
    }

    /**
     * Uses the first reward level's percentage rather than the user's current one, along with the
     * user's first name, as worker input.
     */
    private suspend fun scheduleCredits3Less(context: Context, user: User, rewardProgramData: RewardProgramData) {
        val workRequest = OneTimeWorkRequestBuilder<Credits3LessWorker>()
            .setInitialDelay(5, TimeUnit.MINUTES)
            .addTag(TAG_CREDITS3_LESS_WORK)
            .setInputData(
                Data.Builder()
                    .putString("name", user.firstName)
                    .putInt("cashback_percent", rewardProgramData.levels.first().percentage)
                    .build()
            )
            .build()

        // The shared unique name with REPLACE drops any pending reminder, such as a cart reminder,
        // in favour of this one.
        WorkManager.getInstance(context).enqueueUniqueWork(
            "reminder_work",
            ExistingWorkPolicy.REPLACE,
            workRequest
        )

        // The saved tag lets cancelReminderPush later find this work and choose the Credits3Less
        // analytics event.
        localPushesStorage.saveTag(TAG_CREDITS3_LESS_WORK)
    }

    /**
     * Same as scheduleCredits3Less, but it also passes the user's credit count to the worker.
     */
    private suspend fun scheduleCredits3More(context: Context, user: User, rewardProgramData: RewardProgramData) {
        val workRequest = OneTimeWorkRequestBuilder<Credits3MoreWorker>()
            .setInitialDelay(5, TimeUnit.MINUTES)
            .addTag(TAG_CREDITS3_MORE_WORK)
            .setInputData(
                Data.Builder()
                    .putString("name", user.firstName)
                    .putInt("credits", user.creditsCount)
                    .putInt("cashback_percent", rewardProgramData.levels.first().percentage)
                    .build()
            )
            .build()

        WorkManager.getInstance(context).enqueueUniqueWork(
            "reminder_work",
            ExistingWorkPolicy.REPLACE,
            workRequest
        )

        localPushesStorage.saveTag(TAG_CREDITS3_MORE_WORK)
    }

    /**
     * Needs only the unauthorized program's first level percentage and returns without scheduling
     * if that data is unavailable.
     */
    private suspend fun scheduleUnauthReminder(context: Context) {
        val rewardProgramData = rewardsInteractor.getUnauthorizedProgramData()
            .successDataOrNull() ?: return

        val workRequest = OneTimeWorkRequestBuilder<ReminderWorker>()
            .setInitialDelay(5, TimeUnit.MINUTES)
            .addTag(TAG_REMINDER_WORK)
            .setInputData(
                Data.Builder()
                    .putInt("cashback_percent", rewardProgramData.levels.first().percentage)
                    .build()
            )
            .build()

        WorkManager.getInstance(context).enqueueUniqueWork(
            "reminder_work",
            ExistingWorkPolicy.REPLACE,
            workRequest
        )

        localPushesStorage.saveTag(TAG_REMINDER_WORK)
    }

    /**
     * These tags let cancelReminderPush find the pending work and pick the analytics event for it.
     */
    companion object {
        private const val TAG_CART_REMINDER_WORK = "cart_reminder_work"
        private const val TAG_CREDITS3_LESS_WORK = "credits_3_less_work"
        private const val TAG_CREDITS3_MORE_WORK = "credits_3_more_work"
        private const val TAG_REMINDER_WORK = "reminder_work"
    }
}
