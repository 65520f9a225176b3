/*
 * Maps a network push payload (PushDto) to the app's Push model by switching on its type string.
 * Each recognised type builds its own Push subtype from the title and text, plus order, menu or
 * address ids, credit amounts or rewards-screen text for some types. Any other type falls through
 * to Push.General. JSON strings nested in the payload (status, data and mixpanel) are decoded with
 * the injected Gson. Every branch attaches the result of parseMixpanelData, and missing numeric
 * ids and amounts default to 0.
 */
package com.zenvara.client.clean.data.repository.push

import com.zenvara.client.core.analytics.PushEvent
import com.zenvara.client.core.models.Converter
import com.zenvara.client.core.models.Push
import com.zenvara.client.core.models.ReferralUsed
import com.zenvara.client.core.models.analytics.PushData
import com.zenvara.client.core.models.network.GeneralPushWithUrlDto
import com.zenvara.client.core.models.network.MixpanelDto
import com.zenvara.client.core.models.network.PushDto
import com.zenvara.client.core.models.network.history.StatusDto
import com.zenvara.client.core.models.network.history.toOrderStatus
import com.zenvara.client.core.models.rewards.BubbleData
import com.google.gson.Gson

class PushDataConverter(
    private val gson: Gson,
) : Converter<PushDto, Push> {

    /**
     * Each recognised type returns from inside the when. The else branch is empty, so control
     * reaches the Push.General fallback below. For example, an unrecognised type such as "abc"
     * still yields a General push carrying the same title, text and mixpanel data.
     */
    override fun convertInput(input: PushDto): Push {
        when (input.type) {
            "new_restaurant_promo" -> return Push.NewRestaurantPromo(
                title = input.title,
                text = input.text,
                mixpanel = parseMixpanelData(input.mixpanel),
            )
            "order_reminder" -> return Push.OrderReminder(
                title = input.title,
                text = input.text,
                mixpanel = parseMixpanelData(input.mixpanel),
            )
            "order_status" -> return Push.Status(
                status = gson.fromJson(input.status, StatusDto::class.java).toOrderStatus(),
                orderId = input.orderId ?: 0,
                mixpanel = parseMixpanelData(input.mixpanel),
            )
            "order_canceled" -> return Push.OrderCanceled(
                menuId = input.menuId ?: 0,
                orderId = input.orderId ?: 0,
                addressId = input.addressId ?: 0,
                title = input.title,
                text = input.text,
                mixpanel = parseMixpanelData(input.mixpanel),
            )
            "credits_reminder" -> return Push.CreditsReminder(
                title = input.title,
                text = input.text,
                mixpanel = parseMixpanelData(input.mixpanel),
            )
            "generic_url_message" -> return Push.GeneralWithUrl(
                title = input.title,
                text = input.text,
                url = gson.fromJson(input.data, GeneralPushWithUrlDto::class.java).url,
                mixpanel = parseMixpanelData(input.mixpanel),
            )
            "credits" -> return with(input) {
                // with(input) lets the credit fields be read without the input prefix. Each null
                // amount becomes 0, so creditsOldAmount null, creditsAmount 50 and creditsLimit
                // null give ReferralUsed(0, 50, 0).
                Push.ReferralUsed(
                    title = title,
                    text = text,
                    data = ReferralUsed(
                        creditsOldAmount = creditsOldAmount ?: 0,
                        creditsAmount = creditsAmount ?: 0,
                        creditsLimit = creditsLimit ?: 0,
                    ),
                    mixpanel = parseMixpanelData(input.mixpanel),
                )
            }
            "credits_expiration" -> return Push.CreditsExpiration(
                title = input.title,
                text = input.text,
                mixpanel = parseMixpanelData(input.mixpanel),
            )
            "rp_2nd_level_unlocked" -> return Push.RewardProgram2LevelUnlocked(
                title = input.title,
                text = input.text,
                bubbleData = if (input.rewardsScreenTitle != null) {
                    // The bubble is built only when rewardsScreenTitle is present, and its
                    // subtitle may still be null. With no title the push carries bubbleData null.
                    BubbleData(
                        title = input.rewardsScreenTitle ?: "",
                        subtitle = input.rewardsScreenSubtitle
                    )
                } else {
                    null
                },
                mixpanel = parseMixpanelData(input.mixpanel),
            )
            "rp_3rd_level_cashback_unlocked" -> return Push.RewardProgram3LevelUnlocked(
                title = input.title,
                text = input.text,
                bubbleData = if (input.rewardsScreenTitle != null) {
                    // Same rule as the level-2 branch: the bubble exists only when
                    // rewardsScreenTitle is non-null.
                    BubbleData(
                        title = input.rewardsScreenTitle ?: "",
                        subtitle = input.rewardsScreenSubtitle
                    )
                } else {
                    null
                },
                mixpanel = parseMixpanelData(input.mixpanel),
            )
            "rp_3rd_level_cashback_received" -> return Push.RewardProgram3LevelCashbackReceived(
                title = input.title,
                text = input.text,
                bubbleData = if (input.rewardsScreenTitle != null) {
                    // Same rule again: a missing rewardsScreenTitle means no bubble for this push.
                    BubbleData(
                        title = input.rewardsScreenTitle ?: "",
                        subtitle = input.rewardsScreenSubtitle
                    )
                } else {
                    null
                },
                mixpanel = parseMixpanelData(input.mixpanel),
            )
            "rp_make_order_push_notification" -> return Push.CashbackReceived(
                title = input.title,
                text = input.text,
                mixpanel = parseMixpanelData(input.mixpanel),
            )
            "feedback" -> return Push.Feedback(
                title = input.title,
                text = input.text,
                orderId = input.orderId ?: 0,
                mixpanel = parseMixpanelData(input.mixpanel),
            )
            "rp_level_upgrade" -> return Push.RewardProgramUpgrade(
                title = input.title,
                text = input.text,
                mixpanel = parseMixpanelData(input.mixpanel),
            )
            "rp_level_downgrade" -> return Push.RewardProgramDowngrade(
                title = input.title,
                text = input.text,
                mixpanel = parseMixpanelData(input.mixpanel),
            )
            "one_order_credits_reminder" -> return Push.CreditsReminderOneOrder(
                title = input.title,
                text = input.text,
                mixpanel = parseMixpanelData(input.mixpanel),
            )
            "no_order_credits_reminder" -> return Push.CreditsReminderNoOrders(
                title = input.title,
                text = input.text,
                mixpanel = parseMixpanelData(input.mixpanel),
            )
            "credit_reminder_1w" -> return Push.CreditReminder1w(
                title = input.title,
                text = input.text,
                mixpanel = parseMixpanelData(input.mixpanel),
            )
            "zero_order_credits_deposit" -> return Push.ZeroOrderCreditsDeposit(
                title = input.title,
                text = input.text,
                mixpanel = parseMixpanelData(input.mixpanel),
            )
            else -> {/* handle below */
            }
        }

        // This is the fallback for every type the when does not return on.
        return Push.General(
            title = input.title,
            text = input.text,
            mixpanel = parseMixpanelData(input.mixpanel),
        )
    }

    /**
     * A null mixpanel string gives null. Otherwise the JSON is decoded into MixpanelDto, and the
     * shown and tapped items are mapped separately. So a non-null PushData can still hold a null
     * event for either one.
     */
    private fun parseMixpanelData(data: String?): PushData? {
        if (data == null) return null
        return gson.fromJson(data, MixpanelDto::class.java).let {
            PushData(parseMixpanelItem(it.shown), parseMixpanelItem(it.tapped))
        }
    }

    /**
     * An event is produced only when the item and its parameters are both present. An item with an
     * eventName but null parameters yields null.
     */
    private fun parseMixpanelItem(item: MixpanelDto.ItemDto?): PushEvent? {
        if (item == null) return null
        if (item.parameters == null) return null
        return PushEvent(item.eventName, item.parameters ?: hashMapOf())
    }
}
