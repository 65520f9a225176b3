/*
 * Renders one row of a credits history list in Jetpack Compose. The row has a left column with the
 * title, subtitle and transaction date, and a right column with the amount and an optional percent
 * badge, followed by a thin divider. CreditItem only reads fields of the Transaction it is given
 * and keeps no state of its own. CreditItemPreview passes it a fixed sample so the row can be
 * viewed in the IDE preview.
 */
package com.zenvara.client.clean.presentation.fragment.promotions.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenvara.client.R
import com.zenvara.client.core.ext.formatPercentPrimary
import com.zenvara.client.core.ext.formatPercentSecondary
import com.zenvara.client.core.ext.toPercentText
import com.zenvara.client.core.models.rewards.CreditsHistoryPage
import com.zenvara.client.shared.compose.theme.AppTypography
import java.util.Locale
import org.threeten.bp.LocalDateTime
import org.threeten.bp.Month
import org.threeten.bp.format.DateTimeFormatter

@Composable
fun CreditItem(transaction: CreditsHistoryPage.Transaction) {
    // The 20dp horizontal padding on this Box insets everything inside it, the divider included,
    // from both screen edges.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
    ) {
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp)) {
            Row(modifier = Modifier.fillMaxWidth()) {
                // weight(1f) gives this column whatever width is left after the right column has
                // been measured. Long titles and subtitles therefore wrap here instead of pushing
                // the amount out of view.
                Column(
                    modifier = Modifier
                        .weight(1f)
                ) {
                    Text(
                        text = transaction.title,
                        style = MaterialTheme.typography.h6,
                    )
                    Text(
                        modifier = Modifier
                            .padding(top = 4.dp),
                        text = transaction.subtitle,
                        fontFamily = AppTypography.fontFamily,
                        fontSize = 15.sp,
                        lineHeight = 20.sp,
                    )
                    // The pattern keeps only the month text and the day of the month, so the year
                    // and time in transaction.date are not shown. The locale is fixed to English,
                    // so the month name does not follow the device language. The formatter is
                    // created again on every recomposition.
                    val dateFormatter = DateTimeFormatter.ofPattern("LLLL d", Locale.ENGLISH)
                    Text(
                        modifier = Modifier
                            .padding(top = 4.dp),
                        text = transaction.date.format(dateFormatter),
                        style = MaterialTheme.typography.caption,
                        lineHeight = 18.sp,
                        color = colorResource(R.color.grey),
                    )
                }

                // The column is sized to its own content and aligned by Alignment.End, so the
                // amount and the badge share one alignment edge.
                Column(modifier = Modifier
                    .wrapContentWidth(align = Alignment.End),
                    horizontalAlignment = Alignment.End,
                ) {
                    // The sign of the amount picks the formatter. Zero or a positive value, such
                    // as 240 in the preview, goes to formatPercentSecondary, and a negative value
                    // goes to formatPercentPrimary. Both receive the raw amount.
                    Text(modifier = Modifier.padding(top = 2.dp),
                        text = if (transaction.amount >= 0) formatPercentSecondary(transaction.amount) else formatPercentPrimary(transaction.amount),
                        style = MaterialTheme.typography.subtitle2,
                        fontWeight = FontWeight.Medium)
                    // The badge is drawn only when percent is not null. Modifier order matters
                    // here: the first padding leaves a 4dp gap above the grey rounded fill, and
                    // the padding after the background adds space inside that fill around the
                    // text.
                    transaction.percent?.let {
                        Text(
                            modifier = Modifier
                                .padding(top = 4.dp)
                                .background(
                                    colorResource(R.color.light_grey_c2),
                                    RoundedCornerShape(8.dp)
                                )
                                .padding(horizontal = 6.dp, vertical = 2.dp),
                            text = it.toPercentText(),
                            fontFamily = AppTypography.fontFamily,
                            fontWeight = FontWeight.Medium,
                            fontSize = 15.sp,
                            lineHeight = 20.sp,
                            letterSpacing = (-0.36).sp,
                            color = colorResource(R.color.grey),
                        )
                    }
                }
            }
            // The divider sits 15dp below the taller of the two columns and is 0.5dp high.
            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(top = 15.dp)) {
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(0.5.dp)
                        .background(colorResource(id = R.color.light_grey_c2))
                        .padding(horizontal = 20.dp)
                )
            }
        }
    }
}

/**
 * The sample amount of 240 takes the non-negative formatting branch, and percent 20 makes the
 * badge appear, so the preview shows both right-column elements.
 */
@Preview
@Composable
fun CreditItemPreview() =
    CreditItem(
        transaction = CreditsHistoryPage.Transaction(
            id = 0,
            date = LocalDateTime.of(2022, Month.FEBRUARY, 15, 10, 15, 1),
            title = "Pickup order #927",
            subtitle = "Sample Coffee House - Main St",
            amount = 240,
            percent = 20
        ))
