/*
 * Loads reward program data and a paged credits history for a rewards screen and exposes both as
 * flows. getRewardProgramData takes the signed-in or anonymous path; each path writes program data
 * into rewardUI, reports errors under TAG_GET_REWARD_DATA and ends with isLoading false. Bubble
 * text set through setBubbleData before that call replaces the message title and subtitle, but
 * only on the signed-in path. Callbacks from each CreditsHistorySource push balance and
 * initial-load state into creditsUI, and the newest source is kept so reloadCreditsHistory can
 * invalidate it.
 */
package com.zenvara.client.clean.presentation.viewmodel.reward

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.zenvara.client.StringResources2
import com.zenvara.client.clean.data.ResStorage
import com.zenvara.client.clean.data.network.NetworkManager
import com.zenvara.client.clean.data.repository.user.CreditsHistorySource
import com.zenvara.client.clean.domain.UserInteractor
import com.zenvara.client.clean.presentation.BaseViewModel
import com.zenvara.client.clean.presentation.fragment.promotions.ui.CreditsUI
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.rewards.BubbleData
import com.zenvara.client.core.models.rewards.CreditsHistoryPage
import com.zenvara.client.core.models.successDataOrNull
import com.zenvara.client.features.rewards.RewardsInteractor
import com.zenvara.client.features.rewards.ui.RewardUI
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RewardVM(
    private val userInteractor: UserInteractor,
    private val rewardsInteractor: RewardsInteractor,
    val networkManager: NetworkManager,
    private val resStorage: ResStorage
) : BaseViewModel(), RewardVMContract {

    /**
     * Read only when signed-in program data arrives; while null, the program's own message title
     * and subtitle stay in place.
     */
    private var _bubbleData: BubbleData? = null

    /**
     * Starts in the loading state so the screen shows progress before the first load finishes.
     */
    private val _rewardUI = MutableStateFlow(RewardUI(isLoading = true))
    override val rewardUI: StateFlow<RewardUI> = _rewardUI

    private val _creditsUI = MutableStateFlow(CreditsUI())
    override val creditsUI: StateFlow<CreditsUI> = _creditsUI
    /**
     * Holds the source most recently built by the pager factory and stays null until the first
     * page load creates one.
     */
    private var creditsHistorySource: CreditsHistorySource? = null
    /**
     * cachedIn keeps loaded pages in viewModelScope, so later collectors reuse them instead of
     * starting a new load.
     */
    override val creditsTransactions: Flow<PagingData<CreditsHistoryPage.Transaction>> = Pager(
        config = PagingConfig(pageSize = 20),
        pagingSourceFactory = {
            CreditsHistorySource(
                userInteractor,
                noInternetConnection,
                serverError,
                onInitLoad = { isLoading ->
                    this@RewardVM._creditsUI.emit(_creditsUI.value.copy(isInitLoad = isLoading))
                },
                onBalance = { totalCredits ->
                    this@RewardVM._creditsUI.emit(_creditsUI.value.copy(balance = totalCredits))
                }
            ).apply {
                // The pager calls this factory again after each invalidation, so the reference is
                // refreshed here; otherwise reloadCreditsHistory would invalidate an old source.
                creditsHistorySource = this
            }
        }
    ).flow.cachedIn(viewModelScope)

    private suspend fun getAuthorizedRP() {
        // A failed user request gives null and is handled like a user without a reward program.
        userInteractor.getUser().successDataOrNull()
            .let { user ->
                if (user == null || !user.hasRewardProgram()) {
                    serverError.emit(TAG_GET_REWARD_DATA)
                    _rewardUI.update {
                        // Replaces the whole state rather than copying it, which drops any program
                        // data loaded earlier.
                        RewardUI(
                            isLoading = false
                        )
                    }
                } else {
                    when (val result = rewardsInteractor.getRewardProgramData(user.rewardProgramId!!)) {
                        is Result.Success -> {
                            // A successful result with null data leaves programData unchanged but
                            // still ends loading below.
                            result.data?.let { data ->
                                // Fall back to a default label when the program has no savings text
                                val savings =
                                    if (data.currentProgramSavings.isNullOrEmpty()) data.copy(
                                        currentProgramSavings = resStorage.getString(
                                            StringResources2.rewards__you_r_in
                                        )
                                    ) else data

                                // Bubble title and subtitle win when set; otherwise the program's
                                // own text is shown, with the savings fallback applied.
                                _rewardUI.update {
                                    it.copy(
                                        programData = _bubbleData?.let { bubble ->
                                            savings.copy(
                                                messageTitle = bubble.title,
                                                messageSubtitle = bubble.subtitle
                                            )
                                        } ?: savings
                                    )
                                }
                            }
                        }

                        is Result.Error.NoInternetConnection -> {
                            noInternetConnection.emit(TAG_GET_REWARD_DATA)
                        }

                        is Result.Error.GenericError,
                        is Result.Error.RequestError,
                        is Result.Error.ServerError -> {
                            serverError.emit(TAG_GET_REWARD_DATA)
                        }
                    }
                    // Runs after every result case, so loading also ends on errors.
                    _rewardUI.update { it.copy(isLoading = false) }
                }
            }
    }

    private suspend fun getUnauthorizedRP() {
        when (val result = rewardsInteractor.getUnauthorizedProgramData()) {
            is Result.Success -> {
                // Unlike the signed-in path, this data gets no savings fallback and no bubble
                // text.
                _rewardUI.update { it.copy(programData = result.data) }
            }

            is Result.Error.NoInternetConnection -> {
                noInternetConnection.emit(TAG_GET_REWARD_DATA)
            }

            is Result.Error.GenericError,
            is Result.Error.RequestError,
            is Result.Error.ServerError -> {
                serverError.emit(TAG_GET_REWARD_DATA)
            }
        }
        _rewardUI.update { it.copy(isLoading = false) }
    }

    override fun getRewardProgramData() {
        viewModelScope.launch {
            // Each call launches its own coroutine, so overlapping calls may update rewardUI in
            // either order.
            if (userInteractor.isAuthorized())
                getAuthorizedRP()
            else getUnauthorizedRP()
        }
    }

    override fun reloadCreditsHistory() {
        // Does nothing before the first source exists; otherwise the pager builds a new source and
        // loads again.
        creditsHistorySource?.invalidate()
    }

    override fun setBubbleData(data: BubbleData) {
        this._bubbleData = data
    }

    override fun setCanGoBack(canGoBack: Boolean) {
        viewModelScope.launch {
            _creditsUI.update { it.copy(canGoBack = canGoBack) }
        }
    }

    companion object {
        /**
         * Passed with every error emission from both program-data paths, so observers can tell
         * these errors apart.
         */
        const val TAG_GET_REWARD_DATA = "getRewardData"
    }
}
