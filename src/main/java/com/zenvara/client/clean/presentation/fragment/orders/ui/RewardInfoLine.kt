/*
 * Draws one cashback row for an order inside AppTheme. On the left is a label built from the
 * reward's percent, plus an info icon whose tap hands the same RewardInfo back through
 * onInfoClick. On the right is the reward amount, formatted one way when it is zero and another
 * way otherwise.
 */
package com.zenvara.client.clean.presentation.fragment.orders.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.zenvara.client.ColorResources
import com.zenvara.client.DrawableResources
import com.zenvara.client.StringResources
import com.zenvara.client.StringResources2
import com.zenvara.client.core.ext.formatPercentPrimary
import com.zenvara.client.core.ext.formatPercentSecondary
import com.zenvara.client.core.models.history.RewardInfo
import com.zenvara.client.shared.compose.theme.AppTheme

@Composable
fun RewardInfoLine(
    rewardInfo: RewardInfo,
    onInfoClick: (RewardInfo) -> Unit
){
    AppTheme{
        // The outer row fills the width with 20dp side and 16dp vertical padding, and SpaceBetween
        // pushes the amount text to the right edge.
        Row(
            modifier = Modifier.fillMaxWidth()
                .padding(start = 20.dp,
                    top = 16.dp,
                    end = 20.dp,
                    bottom = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment =Alignment.CenterVertically,
        ) {
            // weight(1f) gives the label group only the width left after the unweighted amount
            // text is measured, so a long label shrinks instead of crowding out the amount.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment =Alignment.CenterVertically,
            ) {
                    // The percent is put into the string resource with a percent sign after it, so
                    // a percent of 10 becomes "10%".
                    Text(
                        text = stringResource(StringResources2.reward_program__cashback,
                            "${rewardInfo.percent}%"),
                        color = colorResource(ColorResources.green_2),
                        style = MaterialTheme.typography.body2,
                        fontWeight = FontWeight.Medium
                    )

                // Clipping before clickable keeps the touch ripple circular, and the padding after
                // clickable widens the tappable area by 4dp on each side.
                Image(
                    painter = painterResource(DrawableResources.ic_info_vector),
                    contentDescription = "",
                    modifier = Modifier.clip(CircleShape)
                        .clickable { onInfoClick(rewardInfo) }
                        .padding(4.dp),
                )
            }

            val amount = rewardInfo.amount
            // An amount of exactly 0 goes to formatPercentPrimary, and any other value goes to
            // formatPercentSecondary.
            val rewardAmount = if(amount == 0) formatPercentPrimary(amount) else formatPercentSecondary(amount)
            Text(
                text = rewardAmount,
                modifier = Modifier.wrapContentWidth(Alignment.End),
                color = colorResource(ColorResources.green_2),
                style = MaterialTheme.typography.body2,
                fontWeight = FontWeight.Medium
            )
        }
    }
}

/**
 * The preview feeds fixed sample values and a no-op callback, so tapping the icon does nothing
 * here.
 */
@Preview
@Composable
fun RewardInfoLinePreview(){
    RewardInfoLine(rewardInfo = RewardInfo(500, 10, "", null, "", null),
        onInfoClick = {})
}
