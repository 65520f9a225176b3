/*
 * Defines what the rewards screen reads from and calls on its view model: state flows for the
 * program and credits UI, a paged transaction flow, and actions to load program data, reload
 * history, set bubble text and set the back-navigation flag.
 */
package com.zenvara.client.clean.presentation.viewmodel.reward

import androidx.paging.PagingData
import com.zenvara.client.clean.presentation.fragment.promotions.ui.CreditsUI
import com.zenvara.client.core.models.rewards.BubbleData
import com.zenvara.client.core.models.rewards.CreditsHistoryPage
import com.zenvara.client.features.rewards.ui.RewardUI
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface RewardVMContract {
    val rewardUI: StateFlow<RewardUI>
    val creditsUI: StateFlow<CreditsUI>
    val creditsTransactions: Flow<PagingData<CreditsHistoryPage.Transaction>>

    fun getRewardProgramData()
    fun reloadCreditsHistory()
    fun setBubbleData(data: BubbleData)
    fun setCanGoBack(canGoBack: Boolean)
}
