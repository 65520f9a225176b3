/*
 * Renders a checkout price breakdown as a vertical stack of label and amount rows: subtotal, taxes
 * and fees, an optional tip, one row per discount, the total, and an optional cashback row. Every
 * amount is read from a single PreCheckInfo and turned into text by the formatPercent* and
 * toPercentText extensions, and the composable keeps no state of its own. The taxes row, each
 * discount row and the cashback row are tappable and report to the PreCheckListener. The discount
 * and cashback callbacks receive already formatted strings, so the listener shows text without
 * formatting values itself.
 */
package com.zenvara.client.features.checkout.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.zenvara.client.core.ext.formatPercentPrimary
import com.zenvara.client.core.ext.formatPercentSecondary
import com.zenvara.client.core.ext.formatPercentTertiary
import com.zenvara.client.core.ext.toPercentText
import com.zenvara.client.core.models.checkout.PreCheckInfo
import com.zenvara.client.core.modifiers.clickableSingle
import com.zenvara.client.ColorResources
import com.zenvara.client.DrawableResources
import com.zenvara.client.StringResources
import com.zenvara.client.StringResources2

/**
 * Receipt draws the rows from preCheck as passed in, and isTipFree can hide the tip row even when
 * a tip amount is present.
 */
@Composable
fun Receipt(
    modifier: Modifier = Modifier,
    preCheck: PreCheckInfo,
    isTipFree: Boolean,
    listener: PreCheckListener
) {
    // The outer Column only stacks the rows, and each row sets its own 20dp horizontal padding, so
    // row insets are changed per row rather than here.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 12.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        //Subtotal
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 4.dp)
        ) {
            Text(
                text = stringResource(StringResources2.checkout__subtotal),
                color = colorResource(ColorResources.grey),
                fontWeight = FontWeight.Normal,
                style = MaterialTheme.typography.subtitle2
            )
            // weight(1f) makes this Text fill all width left over after the label, and
            // TextAlign.End then pins the amount to the right edge; without the weight the amount
            // would sit directly after the label.
            Text(
                text = preCheck.subtotal.formatPercentPrimary(),
                color = colorResource(ColorResources.grey),
                fontWeight = FontWeight.Normal,
                style = MaterialTheme.typography.subtitle2,
                textAlign = TextAlign.End,
                modifier = Modifier
                    .weight(1f)
            )
        }

        //TaxNFees
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickableSingle { listener.onTaxesClick() }
                .padding(horizontal = 20.dp, vertical = 4.dp)
        ) {
            Text(
                text = stringResource(StringResources2.checkout__tax_amp_fees),
                color = colorResource(ColorResources.grey),
                fontWeight = FontWeight.Normal,
                style = MaterialTheme.typography.subtitle2
            )
            // The info icon has no click handler of its own; the tap on this row is handled by the
            // row's clickableSingle, which calls onTaxesClick.
            Image(
                painter = painterResource(DrawableResources.ic_info_vector),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 4.dp)
                    .align(Alignment.CenterVertically)
            )
            Text(
                text = preCheck.taxNFees.formatPercentPrimary(),
                color = colorResource(ColorResources.grey),
                fontWeight = FontWeight.Normal,
                style = MaterialTheme.typography.subtitle2,
                textAlign = TextAlign.End,
                modifier = Modifier
                    .weight(1f)
            )
        }

        //Tips
        if (!isTipFree && preCheck.tips > 0) {
            // The tip row appears only when the tip is not waived and tips is above zero, so a
            // zero or negative tip hides the row instead of showing a zero amount.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 4.dp)
            ) {
                Text(
                    text = stringResource(StringResources2.checkout__tip),
                    color = colorResource(ColorResources.grey),
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.subtitle2
                )
                Text(
                    text = preCheck.tips.formatPercentPrimary(),
                    color = colorResource(ColorResources.grey),
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.subtitle2,
                    textAlign = TextAlign.End,
                    modifier = Modifier
                        .weight(1f)
                )
            }
        }

        //Discounts
        preCheck.discounts?.forEach {
            // One row is drawn per discount, and a null or empty list draws none; clickableSingle
            // comes before padding here, so taps on the padded area also reach the listener.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickableSingle {
                        // The listener gets the title and description with null turned into empty
                        // strings, a flag that is true only when value equals 0 (a null value
                        // gives false), and the amount text chosen below.
                        listener.onCreditsClick(
                            it.title.orEmpty(),
                            it.description.orEmpty(),
                            it.value == 0,
                            when (it.value) {
                                // The text passed to the listener depends on value: for 0 it uses
                                // the primary formatter, and since this branch matches only 0,
                                // value is non-null here.
                                0 -> it.value!!.formatPercentPrimary()
                                // A discount without a value sends an empty amount string to the
                                // listener.
                                null -> ""
                                else -> it.value?.formatPercentTertiary().orEmpty()
                            }
                        )
                    }.padding(horizontal = 20.dp, vertical = 4.dp)
            ) {
                // Unlike the grey rows above, discount labels set no color, so they take whatever
                // text color the theme supplies.
                Text(
                    text = it.title.orEmpty(),
                    style = MaterialTheme.typography.subtitle2,
                )
                Image(
                    painter = painterResource(DrawableResources.ic_info_vector),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .align(Alignment.CenterVertically)
                )
                // The row always shows the tertiary format, so for a value of 0 the row shows
                // formatPercentTertiary(0) while the listener received formatPercentPrimary(0); a
                // null value leaves the amount blank.
                Text(
                    text = it.value?.formatPercentTertiary() ?: "",
                    style = MaterialTheme.typography.subtitle2,
                    textAlign = TextAlign.End,
                    modifier = Modifier
                        .weight(1f)
                )
            }
        }

        //Total
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 4.dp)
        ) {
            // The total uses subtitle1 and no grey color, which sets it apart from the subtitle2
            // grey rows above it.
            Text(
                text = stringResource(StringResources2.total),
                style = MaterialTheme.typography.subtitle1
            )
            Text(
                text = preCheck.total.formatPercentPrimary(),
                style = MaterialTheme.typography.subtitle1,
                textAlign = TextAlign.End,
                modifier = Modifier
                    .weight(1f)
            )
        }

        //Cashback
        preCheck.rewardInfo?.let { rewardInfo ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)
                    .clickableSingle {
                        // The listener receives the cashback amount in the secondary format, the
                        // same string shown at the end of this row.
                        listener.onCashBackInfoClick(
                            rewardInfo.amount.formatPercentSecondary()
                        )
                    }.padding(horizontal = 20.dp, vertical = 4.dp)
            ) {
                // The percent badge applies background before padding, so the violet rounded fill
                // also covers the 5dp horizontal padding around the white text.
                Text(
                    text = rewardInfo.percent.toPercentText(),
                    style = MaterialTheme.typography.subtitle2,
                    fontWeight = FontWeight.SemiBold,
                    color = colorResource(ColorResources.white),
                    modifier = Modifier
                        .background(
                            colorResource(ColorResources.electric_violet),
                            RoundedCornerShape(10.dp)
                        )
                        .padding(horizontal = 5.dp)
                )
                // The label follows the badge with a 4dp gap and shares its SemiBold weight.
                Text(
                    text = stringResource(StringResources2.checkout__allset_cashback),
                    style = MaterialTheme.typography.subtitle2,
                    fontWeight = FontWeight.SemiBold,
                    modifier = Modifier
                        .padding(start = 4.dp)
                )
                // The icon is centered vertically in the row, which keeps it level with the taller
                // badge and label beside it.
                Image(
                    painter = painterResource(DrawableResources.ic_info_vector),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .align(Alignment.CenterVertically)
                )
                // The cashback amount is right-aligned in violet and takes the remaining width via
                // weight(1f), like the amounts in the other rows.
                Text(
                    text = rewardInfo.amount.formatPercentSecondary(),
                    color = colorResource(ColorResources.electric_violet),
                    style = MaterialTheme.typography.subtitle2,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.End,
                    modifier = Modifier
                        .weight(1f)
                )
            }
        }
    }
}
