/*
 * Shows the reward line in a ComposeView, or hides the view when there is no reward info or the
 * order is canceled. Tapping the info opens a GenericDialog that puts the clicked item's percent
 * in its title and text and has only a right button.
 */
package com.zenvara.client.clean.presentation.fragment.upcoming

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.isGone
import com.zenvara.client.StringResources
import com.zenvara.client.StringResources2
import com.zenvara.client.clean.presentation.fragment.orders.ui.RewardInfoLine
import com.zenvara.client.core.models.history.RewardInfo
import com.zenvara.client.features.dialog.GenericDialog

@Composable
fun RewardInfoComposable(
    rewardInfo: RewardInfo?,
    isCanceled: Boolean,
    view: ComposeView,
    fragment: UpcomingFragment,
) {
    if (rewardInfo == null || isCanceled) {
        view.isGone = true
        return
    }
    // Visibility is set again on each composition, so the view shows once reward info arrives for
    // an order that is not canceled.
    view.isGone = false
    // The percent gets a trailing sign, so 5 becomes "5%"; the key listener ignores which key was
    // pressed, so any key event dismisses the dialog.
    RewardInfoLine(
        rewardInfo = rewardInfo,
        onInfoClick = {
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
