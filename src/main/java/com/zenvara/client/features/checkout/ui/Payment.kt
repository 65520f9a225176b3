/*
 * Renders the payment part of checkout as a grey caption followed by either the chosen payment
 * method or a prompt to add one. Payment picks between the two private rows by whether a method is
 * given. Each row turns a tap anywhere on its width into one PaymentListener call:
 * onChangePaymentClick for an existing method, onAddPaymentClick otherwise.
 */
package com.zenvara.client.features.checkout.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenvara.client.core.models.payment.PaymentMethodUI
import com.zenvara.client.core.modifiers.clickableSingle
import com.zenvara.client.R

@Composable
fun Payment(method: PaymentMethodUI?, listener: PaymentListener) {
    // This caption and the row after it are emitted as separate children with no container of
    // their own, so how they stack depends on the caller's layout.
    Text(
        modifier = Modifier.padding(start = 20.dp, end = 0.dp, top = 18.dp, bottom = 10.dp),
        text = stringResource(id = R.string.payment),
        style = MaterialTheme.typography.overline,
        color = colorResource(id = R.color.grey)
    )
    // A null method falls through to the add-method row instead of leaving an empty entry.
    method?.let { Method(method = it, listener) } ?: AddMethod(listener)
}

@Composable
private fun Method(method: PaymentMethodUI, listener: PaymentListener) {
    // The click handler comes before the padding, so the 20dp side margins are part of the tap
    // area.
    Row(modifier = Modifier
        .fillMaxWidth()
        .clickableSingle { listener.onChangePaymentClick() }
        .padding(start = 20.dp, end = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top) {
        // With Top alignment, the 22dp top padding places the icon 2dp lower than the text column
        // and the change label, which both start 20dp down.
        Image(painter = painterResource(id = method.imgRes), contentDescription = null,
        modifier = Modifier
            .wrapContentWidth()
            .padding(top = 22.dp))

        // weight(1f) gives this column all width left over after the icon and the change label,
        // which pushes the label to the row's end.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp, top = 20.dp, bottom = 20.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // For PayPal, the bold line is the fixed PayPal string and method.title drops to a
            // grey caption below it, cut to one line with an ellipsis. For other methods, the
            // title is the bold line and no caption is drawn.
            val isPayPalType = method.item.isPayPal()
            val text = if (isPayPalType)
                stringResource(id = R.string.payment__paypal) else method.title

            Text(text = text,
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.body1)
            if (isPayPalType) {
                Text(
                    text = method.title,
                    style = MaterialTheme.typography.caption,
                    color = colorResource(id = R.color.grey),
                    lineHeight = 18.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }

        // The change label is plain text; the tap is handled by the whole row.
        val changeText = stringResource(id = R.string.change)
        Text(text = changeText,
                modifier = Modifier.padding(top = 20.dp),
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.overline,
                color = colorResource(id = R.color.primary))

    }
}

@Composable
private fun AddMethod(listener: PaymentListener) {
    // Same full-width tap target as Method, but it reports onAddPaymentClick, and its vertical
    // padding stands in for the column's own spacing.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickableSingle { listener.onAddPaymentClick() }
            .padding(horizontal = 20.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(painter = painterResource(id = R.drawable.ic_add_item), contentDescription = null)
        Text(modifier = Modifier.padding(start = 8.dp),
            text = stringResource(id = R.string.payment__add_method), style = MaterialTheme.typography.body1, color = colorResource(id = R.color.primary))
    }
}
