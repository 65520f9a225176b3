/*
 * Drives the discovery side drawer. reload pulls the current user into one StateFlow of
 * DrawerState, then fills in the cashback percentage from a second request for users who have a
 * reward program and are not banned. The other methods each send one analytics event and leave
 * state alone. All of this work runs in viewModelScope, so callers never wait for it.
 */
package com.zenvara.client.features.discovery

import androidx.lifecycle.viewModelScope
import com.zenvara.client.clean.domain.UserInteractor
import com.zenvara.client.clean.presentation.BaseViewModel
import com.zenvara.client.core.models.successDataOrNull
import com.zenvara.client.features.discovery.models.DrawerState
import com.zenvara.client.features.rewards.RewardsInteractor
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The user and rewards interactors feed the state, while the analytics object only receives
 * events.
 */
class DrawerVM(
    private val userInteractor: UserInteractor,
    private val rewardsInteractor: RewardsInteractor,
    private val discoveryAnalytics: DiscoveryAnalytics
) : BaseViewModel(), DrawerVMContract {

    /**
     * Only this class writes the drawer state, which stays at DrawerState(false) until the first
     * successful reload.
     */
    private val _state =
        MutableStateFlow(DrawerState(false))
    override val state: StateFlow<DrawerState> = _state

    /**
     * Each call starts a new coroutine and nothing cancels an earlier one, so overlapping reloads
     * write their results in whatever order they finish. If the user request fails, the state
     * stays exactly as it was.
     */
    override fun reload() {
        viewModelScope.launch {
            val user = userInteractor.getUser().successDataOrNull() ?: return@launch
            _state.update {
                // cashbackPercent is reset to 0 here so a value from an earlier reload never
                // outlives the user it came from.
                it.copy(
                    user = user,
                    isBanned = user.isBanned,
                    cashbackPercent = 0,
                    walletSum = user.creditsCount
                )
            }

            // Observers can already see the new user with cashbackPercent 0 at this point. The
            // rewards request runs only for a user who has a program id and is not banned, so a
            // banned user with a program keeps 0.
            val programId = user.rewardProgramId ?: return@launch
            if (user.isBanned) return@launch
            val rewardProgramData = rewardsInteractor
                .getRewardProgramData(programId)
                .successDataOrNull()
                ?: return@launch
            // Any failure above leaves cashbackPercent at the 0 set before.
            _state.update { it.copy(cashbackPercent = rewardProgramData.currentPercentage) }
        }
    }

    /**
     * This is answered synchronously by the interactor, unlike the other methods, which run in
     * coroutines.
     */
    override fun isAuthorized(): Boolean = userInteractor.isAuthorized()

    /**
     * Like every handler below, this only forwards the event to analytics inside viewModelScope
     * and returns at once, so the send stops if that scope is cancelled first.
     */
    override fun onProfileSideMenuClick() {
        viewModelScope.launch {
            discoveryAnalytics.onProfileSideMenuClick()
        }
    }

    override fun onWalletSideMenuClick() {
        viewModelScope.launch {
            discoveryAnalytics.onWalletSideMenuClick()
        }
    }

    override fun onHelpCenterSideMenuClick() {
        viewModelScope.launch {
            discoveryAnalytics.onHelpCenterSideMenuClick()
        }
    }

    override fun onAboutSideMenuClick() {
        viewModelScope.launch {
            discoveryAnalytics.onAboutSideMenuClick()
        }
    }

    override fun onPromotionsSideMenuClick() {
        viewModelScope.launch {
            discoveryAnalytics.onPromotionsSideMenuClick()
        }
    }

    override fun onRewardsSideMenuClick() {
        viewModelScope.launch {
            discoveryAnalytics.onRewardsSideMenuClick()
        }
    }

    override fun onSettingsSideMenuClick() {
        viewModelScope.launch {
            discoveryAnalytics.onSettingsSideMenuClick()
        }
    }

    override fun onOrdersSideMenuClick() {
        viewModelScope.launch {
            discoveryAnalytics.onOrdersSideMenuClick()
        }
    }

    override fun onScreenRewardsShown() {
        viewModelScope.launch {
            discoveryAnalytics.onScreenRewardsShown()
        }
    }

    override fun onSideMenuReferralButtonClick() {
        viewModelScope.launch {
            discoveryAnalytics.onSideMenuReferralButtonClick()
        }
    }
}
