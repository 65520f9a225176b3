/*
 * Renders an order's payment section: a grey bold heading, then one row describing the payment
 * method. PaymentBlock picks the row by asking `method.item.isPayPal()`. PayPal methods get a
 * fixed PayPal icon over a two-line label. Every other method gets its own icon and title on one
 * line.
 */
package com.zenvara.client.features.orders.ui

import androidx.compose.foundation.Image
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenvara.client.R
import com.zenvara.client.shared.compose.theme.AppTheme
import com.zenvara.client.shared.compose.theme.AppTypography

@Composable
fun PaymentBlock(
    modifier: Modifier = Modifier,
    method: com.zenvara.client.core.models.payment.PaymentMethodUI
) {
    AppTheme {
        Column(
            modifier = modifier.fillMaxWidth()
        ) {
            Text(
                modifier = Modifier.padding(start = 20.dp, top = 34.dp, bottom = 10.dp),
                text = stringResource(R.string.payment),
                color = colorResource(R.color.grey),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.body2
            )
            // Only this check decides the layout. A method whose item isn't PayPal always falls
            // through to the card row, whatever kind it is.
            if (method.item.isPayPal()) {
                PayPalUI(method)
            } else {
                CardUI(method)
            }
        }
    }
}

@Composable
private fun CardUI(method: com.zenvara.client.core.models.payment.PaymentMethodUI) {
    // The icon and title are centred on each other vertically. This row has no end padding, so a
    // long title can run to the edge.
    Row(
        modifier =
            Modifier.padding(start = 20.dp, top = 8.dp, bottom = 18.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon comes from the method's own `imgRes`. A null `contentDescription` makes it
        // decorative, so screen readers skip it and read only the title.
        Image(
            painter = painterResource(method.imgRes),
            contentDescription = null
        )
        Text(
            modifier = Modifier.padding(start = 8.dp),
            text = method.title,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.body1
        )
    }
}

@Composable
private fun PayPalUI(method: com.zenvara.client.core.models.payment.PaymentMethodUI) {
    // The 20dp end padding keeps the inner `fillMaxWidth` column off the right edge. That leaves
    // the ellipsis a visible margin. The row isn't centred vertically, so the icon is pushed down
    // 2dp to line up with the first text line.
    Row(
        modifier =
            Modifier.padding(start = 20.dp, top = 8.dp, end = 20.dp, bottom = 18.dp)
    ) {
        Image(
            painter = painterResource(R.drawable.ic_paypal),
            contentDescription = null,
            modifier = Modifier.padding(top = 2.dp)
        )

        Column(
            modifier =
                Modifier.fillMaxWidth().padding(start = 8.dp)
        ) {
            Text(
                stringResource(R.string.payment__paypal),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.body1
            )
            // The method title is capped at one line and ellipsised. A long title therefore can't
            // push the block taller.
            Text(
                method.title,
                color = colorResource(R.color.grey),
                fontSize = 13.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = AppTypography.fontFamily,
                letterSpacing = (-0.08).sp,
                lineHeight = 18.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
