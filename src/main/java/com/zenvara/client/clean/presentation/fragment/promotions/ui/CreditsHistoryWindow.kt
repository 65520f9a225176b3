/*
 * Shows the credit balance above a paged list of credit transactions grouped by month, with
 * pull-to-refresh. CreditsHistoryWindow collects the view model's UI state and paging flow, works
 * out whether a refresh is in progress and passes both to CreditsHistory. CreditsHistory chooses
 * between a skeleton, an empty message and the grouped list. A failed refresh is reported to the
 * caller through onLoadError.
 */
package com.zenvara.client.clean.presentation.fragment.promotions.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.zenvara.client.ColorResources
import com.zenvara.client.DrawableResources
import com.zenvara.client.StringResources2
import com.zenvara.client.clean.presentation.viewmodel.reward.RewardVM
import com.zenvara.client.core.ext.formatPercent
import com.zenvara.client.core.models.rewards.CreditsHistoryPage
import com.zenvara.client.shared.compose.theme.AppTheme
import com.zenvara.client.shared.compose.theme.AppTypography
import com.zenvara.client.shared.compose.widgets.CollapsingToolbar
import com.zenvara.client.shared.compose.widgets.FullScreenLoader
import me.onebone.toolbar.rememberCollapsingToolbarScaffoldState

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CreditsHistoryWindow(
    viewModel: RewardVM,
    onLoadError: () -> Unit,
    onBack: () -> Unit,
) {
    AppTheme {
        val state by viewModel.creditsUI.collectAsState()
        val collapsingToolbarState = rememberCollapsingToolbarScaffoldState()
        // The icon is a back arrow when state.canGoBack is set and a close icon otherwise, but
        // either icon calls onBack.
        CollapsingToolbar(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding(),
            title = stringResource(StringResources2.credits_allset),
            iconId = if (state.canGoBack) DrawableResources.ic_back else DrawableResources.ic_close,
            onIconClick = onBack,
            state = collapsingToolbarState,
        ) {
            val transactions = viewModel.creditsTransactions.collectAsLazyPagingItems()
            val loadState = transactions.loadState
            // This runs during composition, so onLoadError is called again on every recomposition
            // while the refresh state is still Error.
            if (loadState.refresh is LoadState.Error) onLoadError()
            // This counts loading the next page as well as a full refresh.
            val isLoading =
                loadState.refresh is LoadState.Loading || loadState.append is LoadState.Loading
            // During the first load this stays false, so the skeleton shows without an indicator.
            // For example, isInitLoad true with refresh Loading gives refreshing false.
            val refreshing = !state.isInitLoad && isLoading
            val pullRefreshState = rememberPullRefreshState(
                refreshing = refreshing,
                onRefresh = { transactions.refresh() }
            )

            // Pulling only refreshes when the toolbar is fully expanded (progress 1f) and the
            // first load is done. Otherwise the gesture is not handled here.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .pullRefresh(
                        pullRefreshState,
                        collapsingToolbarState.toolbarState.progress == 1f && !state.isInitLoad
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                CreditsHistory(state, transactions)
                PullRefreshIndicator(refreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))
            }
            // The full-screen loader fades in over the list whenever refreshing is true, which
            // includes appending a page after the first load.
            AnimatedVisibility(
                visible = refreshing,
                enter = fadeIn(),
                exit = fadeOut(),
            ) { FullScreenLoader() }
        }
    }
}

@Composable
private fun CreditsHistory(creditsUI: CreditsUI, transactions: LazyPagingItems<CreditsHistoryPage.Transaction>) {
    LazyColumn(
        modifier = Modifier.fillMaxWidth()
    ) {
        // The header, with the balance formatted as a percent and the section title, comes first
        // in every state.
        item {
            Text(
                modifier = Modifier.padding(start = 20.dp, top = 16.dp, bottom = 32.dp),
                text = formatPercent(creditsUI.balance),
                letterSpacing = -1.35.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppTypography.fontFamily,
                fontSize = 56.sp,
                lineHeight = 60.sp,
            )
            Text(
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 14.dp),
                text = stringResource(id = StringResources2.credits_history),
                fontSize = 22.sp,
                lineHeight = 28.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppTypography.fontFamily,
            )
        }

        // The skeleton is checked first, so it wins over the empty message. The empty message
        // needs a finished refresh with zero items. Every other case, including a refresh error,
        // falls through to the list.
        if (creditsUI.isInitLoad) {
            item { CreditsHistorySkeleton() }
        } else if (transactions.loadState.refresh is LoadState.NotLoading && transactions.itemCount == 0) {
            item { CreditsNoResults() }
        } else {
            // Transactions are shown in sections, one per date key
            val dateMap = transactions.itemSnapshotList.items
                .groupBy { "${it.date.month} ${it.date.year}" }
            // groupBy keeps keys in order of first appearance, so sections follow paging order.
            // The key joins month and year, so the same month in two years gives two sections.
            // Items with months A, A, B give a section A with two rows and then a section B with
            // one row.
            dateMap.forEach { group ->
                item { CreditDate(group.value.first().date) }
                group.value.forEach { transaction ->
                    item { CreditItem(transaction) }
                }
                // A 16dp gap separates each section from the next.
                item { Spacer(modifier = Modifier.height(16.dp)) }
            }
            item {
                // Reading the last item lets paging load the next page once the end is shown
                if (transactions.itemCount > 0) transactions[transactions.itemCount - 1]
                // This space at the bottom keeps the last row clear of the screen edge.
                Spacer(modifier = Modifier.height(44.dp))
            }
        }
    }
}

/**
 * This grey message shows only when paging finished with no transactions.
 */
@Composable
private fun CreditsNoResults() {
    Text(
        modifier = Modifier.padding(start = 20.dp, top = 30.dp),
        text = stringResource(id = StringResources2.credits_no_history),
        color = colorResource(id = ColorResources.grey),
        fontSize = 17.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = AppTypography.fontFamily,
        lineHeight = 22.sp,
    )
}
