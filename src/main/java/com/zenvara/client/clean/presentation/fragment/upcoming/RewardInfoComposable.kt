package com.zenvara.client.clean.presentation.fragment.upcoming

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.isGone
import com.zenvara.client.StringResources
import com.zenvara.client.StringResources2
import com.zenvara.client.clean.presentation.fragment.orders.ui.RewardInfoLine
import com.zenvara.client.core.models.history.RewardInfo
import com.zenvara.client.features.dialog.GenericDialog

/**
 * Draws the reward line, or hides the ComposeView when there is no reward info or the order is
 * canceled.
 */
class RewardInfoComposable(
    private val rewardInfo: RewardInfo?,
    private val isCanceled: Boolean,
    private val view: ComposeView,
    private val fragment: UpcomingFragment,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip the group when nothing changed and the composer allows skipping
        if (changed and 0x0000000B != 0x00000002 || !composer.skipping) {
            if (isTraceInProgress()) {
                // Trace markers are emitted only while tracing is active; each start needs a
                // matching traceEventEnd on every exit path.
                traceEventStart(
                    -1213651646, changed, -1,
                    "com.zenvara.client.clean.presentation.fragment.upcoming.UpcomingFragment" +
                        ".setupRewardInfo.<anonymous>.<anonymous>" +
                        " (UpcomingFragment.kt:687)",
                )
            }
            // The early return closes the trace event first, so the open trace stays balanced.
            if (rewardInfo == null || isCanceled) {
                view.isGone = true
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                return
            } else {
                // The percent is shown as e.g. "5%" in both title and description. Any key press
                // dismisses the dialog, and it is shown on the child fragment manager.
                RewardInfoLine(
                    rewardInfo = rewardInfo,
                    onRewardProgramClick = {
                        val clickRewardInfoTitle = fragment.getString(
                            StringResources2.reward_program__enjoy_cashback,
                            "${it.percent}%",
                        )
                        val dialog = GenericDialog.newInstance(
                            title = clickRewardInfoTitle,
                            text = fragment.getString(
                                StringResources2.reward_program__get_back_to_credit_balance_after_you_receive_your_order,
                                "${it.percent}%",
                            ),
                            leftButton = null,
                            rightButton = fragment.getString(StringResources2.got_it),
                        ).withOnKeyListener { dialog, _ ->
                            dialog.dismiss()
                        }
                        dialog.show(fragment.childFragmentManager, null)
                    },
                )
            }

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Keeps the previously composed output unchanged.
            composer.skipToGroupEnd()
        }
    }
}
