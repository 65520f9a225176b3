/*
 * Loads the referral program info and one restaurant, then publishes the modal's image, title and
 * text as ReferralState after filling placeholder tokens. onShare builds the shared message with
 * the same substitution and then raises the dismiss flag. The two lateinit fields are assigned
 * only inside setRestaurantId's coroutine, so that load must finish before onShare or
 * replacePlaceholders can read them.
 */
package com.zenvara.client.features.orders.referral

import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.zenvara.client.StringResources
import com.zenvara.client.StringResources2
import com.zenvara.client.analytics.Event
import com.zenvara.client.clean.data.ResStorage
import com.zenvara.client.clean.presentation.BaseViewModel
import com.zenvara.client.clean.util.ShareLinkUtil
import com.zenvara.client.core.analytics.AnalyticsAgentHub
import com.zenvara.client.core.ext.formatPercent
import com.zenvara.client.core.models.restaurant.Restaurant
import com.zenvara.client.core.models.successDataOrNull
import com.zenvara.client.core.models.user.ReferralProgramInfo
import com.zenvara.client.features.promotion.PromotionAnalytics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class ReferralVM(
    private val referralInteractor: ReferralInteractor,
    private val resStorage: ResStorage,
    private val promotionAnalytics: PromotionAnalytics
) : BaseViewModel(), ReferralVMContract {

    /**
     * Set in order by setRestaurantId; a null result from either lookup stops the coroutine and
     * leaves state at its default.
     */
    private lateinit var referralInfo: ReferralProgramInfo
    private lateinit var restaurant: Restaurant

    private var restaurantId: Int = 0


    private val _state = MutableStateFlow(ReferralState())
    override val state: StateFlow<ReferralState> = _state
    private val _dismiss = MutableStateFlow(false)
    override val dismiss: Flow<Boolean> = _dismiss

    override fun setRestaurantId(id: Int) {
        restaurantId = id
        viewModelScope.launch {
            // On null, nothing is published and showIn is never called.
            referralInfo = referralInteractor.getReferralProgramInfo() ?: return@launch
            // If this returns null, referralInfo stays assigned but state is not updated.
            restaurant = referralInteractor.getRestaurant(id).successDataOrNull() ?: return@launch
            _state.update {
                ReferralState(
                    restaurant.images?.normal?.firstOrNull() ?: "",
                    replacePlaceholders(referralInfo.upcomingModalTitle),
                    replacePlaceholders(referralInfo.upcomingModalText)
                )
            }
            // Runs only after the state has been published, so the modal is recorded as shown only
            // when content exists.
            referralInteractor.showIn(id)
            promotionAnalytics.onReferralModalShown()
        }
    }

    override fun onShare(activity: Activity) {
        val message = replacePlaceholders(referralInfo.shareableText)
        ShareLinkUtil(activity).share(
            message,
            referralInfo.shareSubject,
            resStorage.getString(StringResources2.share_link)
        )
        AnalyticsAgentHub.dispatch(Event.SearchViewedEvent)
        // Because MutableStateFlow drops equal values, a second share does not emit another true.
        viewModelScope.launch {
            promotionAnalytics.onShareReferralLinkClick()
            _dismiss.update { true }
        }
    }

    /**
     * Replacements run in this order; for example, with restaurant id 7, {{ref_url}} becomes
     * refUrl followed by /?restaurant_id=7.
     */
    private fun replacePlaceholders(text: String) = text
        .replace("{{ref_give}}", referralInfo.refGive.formatPercent(true))
        .replace("{{ref_get}}", referralInfo.refGet.formatPercent(true))
        .replace("{{restaurant_name}}", restaurant.title)
        .replace("{{ref_code}}", referralInfo.code)
        .replace("{{ref_url}}", "${referralInfo.refUrl}/?restaurant_id=${restaurant.id}")

}
