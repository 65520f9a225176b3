/*
 * Models the push notifications the client knows as a closed set of immutable variants. Each
 * variant carries the fields it needs plus a nullable analytics payload in `mixpanel`, which every
 * variant has. Because the class is sealed, a `when` over `Push` can be exhaustive, so adding a
 * variant forces every exhaustive match to handle it.
 */
package com.zenvara.client.core.models

import com.zenvara.client.core.models.analytics.PushData
import com.zenvara.client.core.models.history.OrderStatus
import com.zenvara.client.core.models.rewards.BubbleData

/**
 * Subclasses must be declared in this package and module, which keeps the set of variants fixed.
 */
sealed class Push {
    /**
     * Status is the only variant without a title and text; it carries just the order id and its
     * new status.
     */
    data class Status(val orderId: Int, val status: OrderStatus, val mixpanel: PushData?) : Push()
    data class General(val title: String, val text: String, val mixpanel: PushData?) : Push()
    /**
     * Same as General, plus a url string.
     */
    data class GeneralWithUrl(val title: String, val text: String, val url: String, val mixpanel: PushData?) : Push()
    data class OrderReminder(val title: String, val text: String, val mixpanel: PushData?) : Push()
    /**
     * Unlike the other variants, this one carries the address and menu ids along with the order
     * id.
     */
    data class OrderCanceled(val title: String, val text: String, val orderId: Int, val addressId: Int, val menuId: Int, val mixpanel: PushData?) : Push()
    data class Feedback(val title: String, val text: String, val orderId: Int, val mixpanel: PushData?) : Push()
    data class NewRestaurantPromo(val title: String, val text: String, val mixpanel: PushData?) : Push()
    data class CashbackReceived(val title: String, val text: String, val mixpanel: PushData?) : Push()
    data class CreditReminder1w(val title: String, val text: String, val mixpanel: PushData?) : Push()
    data class CreditsReminder(val title: String, val text: String, val mixpanel: PushData?) : Push()
    data class CreditsReminderNoOrders(val title: String, val text: String, val mixpanel: PushData?) : Push()
    data class CreditsReminderOneOrder(val title: String, val text: String, val mixpanel: PushData?) : Push()
    data class CreditsExpiration(val title: String, val text: String, val mixpanel: PushData?) : Push()
    data class ZeroOrderCreditsDeposit(val title: String, val text: String, val mixpanel: PushData?) : Push()
    /**
     * The fully qualified type is needed because, inside Push, the bare name ReferralUsed would
     * resolve to this nested variant rather than to the model class.
     */
    data class ReferralUsed(val title: String, val text: String, val data: com.zenvara.client.core.models.ReferralUsed, val mixpanel: PushData?) : Push()
    data class RewardProgramUpgrade(val title: String, val text: String, val mixpanel: PushData?) : Push()
    data class RewardProgramDowngrade(val title: String, val text: String, val mixpanel: PushData?) : Push()
    /**
     * This variant and the two below share one shape; bubbleData may be null.
     */
    data class RewardProgram2LevelUnlocked(
        val title: String,
        val text: String,
        val bubbleData: BubbleData?,
        val mixpanel: PushData?,
    ) : Push()

    data class RewardProgram3LevelUnlocked(
        val title: String,
        val text: String,
        val bubbleData: BubbleData?,
        val mixpanel: PushData?,
    ) : Push()

    data class RewardProgram3LevelCashbackReceived(
        val title: String,
        val text: String,
        val bubbleData: BubbleData?,
        val mixpanel: PushData?,
    ) : Push()
}
