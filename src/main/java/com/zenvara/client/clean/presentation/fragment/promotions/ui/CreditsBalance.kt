/*
 * Renders a tappable, full-width row that shows a credit balance and its maximum, followed by a
 * forward arrow at the end. Each number goes through a percent-formatting helper and into a string
 * resource. The caller supplies both numbers and the click handler, and the composable keeps no
 * state of its own.
 */
package com.zenvara.client.clean.presentation.fragment.promotions.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenvara.client.ColorResources
import com.zenvara.client.DrawableResources
import com.zenvara.client.StringResources
import com.zenvara.client.StringResources2
import com.zenvara.client.core.ext.formatPercent
import com.zenvara.client.core.ext.formatPercentPrimary

@Composable
fun CreditsBalance(
    balance: Int,
    maximum: Int,
    onClick: () -> Unit
) {
    // Modifier order matters here: the 18dp bottom padding comes before clickable, so that gap
    // lies outside the touch target and ripple, while the 20dp/4dp padding after clickable lies
    // inside it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 18.dp)
            .clickable(onClick = onClick)
            .padding(start = 20.dp, top = 4.dp, end = 20.dp, bottom = 4.dp),
    ) {
        Row(modifier = Modifier.fillMaxWidth()) {
            // weight(1f) gives the text column all the width the arrow does not use, which keeps
            // the arrow pinned to the end edge.
            Column(
                modifier = Modifier.weight(1f),
            ) {
                // The balance goes through formatPercentPrimary, and the result is inserted into
                // the credit_balance_n format string.
                Text(
                    text = stringResource(
                        StringResources2.credit_balance_n,
                        formatPercentPrimary(balance)
                    ),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.caption
                )
                // The maximum uses formatPercent instead of the primary variant and is drawn in
                // grey body2 with an 18sp line height.
                Text(
                    text = stringResource(
                        StringResources2.credit_maximum,
                        formatPercent(maximum)
                    ),
                    style = MaterialTheme.typography.body2,
                    color = colorResource(ColorResources.grey),
                    lineHeight = 18.sp
                )
            }

            // A null contentDescription makes accessibility services treat the arrow as
            // decorative, so the two texts carry the row's meaning.
            Image(
                painter = painterResource(DrawableResources.ic_arrow_next),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterVertically)
            )
        }
    }
}

@Preview
@Composable
fun CreditsBalancePreview() {
    // These are sample values only, and the trailing lambda is a no-op onClick.
    CreditsBalance(
        balance = 500,
        maximum = 100,
    ) {}
}
