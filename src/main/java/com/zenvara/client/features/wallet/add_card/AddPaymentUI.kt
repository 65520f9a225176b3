/*
 * Draws the screen for choosing how to add a payment method: a collapsing toolbar with a back icon
 * above two tappable rows, one for a card and one for PayPal. Each tap goes straight to the
 * matching OnAddPaymentClickListener method, so the caller owns all navigation and state. A
 * loading overlay fades over the whole screen while isLoading is true.
 */
package com.zenvara.client.features.wallet.add_card

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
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
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.zenvara.client.R
import com.zenvara.client.core.modifiers.clickableSingle
import com.zenvara.client.shared.compose.widgets.CollapsingToolbar
import com.zenvara.client.shared.compose.widgets.FullScreenLoader

@Composable
fun AddPaymentUI(
    modifier: Modifier = Modifier,
    listener: OnAddPaymentClickListener,
    isLoading: Boolean,
) {
    // Box stacks its children, so the loader declared after the toolbar is drawn on top of it and
    // covers the rows.
    Box(
        modifier = modifier
    ) {
        CollapsingToolbar(
            modifier = modifier,
            iconId = R.drawable.ic_back,
            title = stringResource(R.string.payment__add_method),
            onIconClick = listener::onBackClick
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp)
            ) {
                // The arguments after the named icon are positional, so their order must stay
                // title first, then click handler.
                ItemUI(
                    icon = painterResource(id = R.drawable.ic_unknown),
                    stringResource(R.string.payment__credit_or_debit),
                    listener::onAddCardClick
                )
                ItemUI(
                    icon = painterResource(id = R.drawable.ic_paypal),
                    stringResource(R.string.payment__paypal),
                    listener::onPayPalClick
                )
            }
        }

        // Fades the full-screen loader in and out as isLoading flips, rather than swapping it in
        // abruptly.
        AnimatedVisibility(
            visible = isLoading,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            FullScreenLoader()
        }
    }
}

@Composable
private fun ItemUI(
    icon: Painter,
    title: String,
    onClick: () -> Unit
) {
    // clickableSingle comes before padding, so the 20 dp padding lies inside the tappable area and
    // the whole row responds.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickableSingle { onClick.invoke() }
            .padding(20.dp)
    ) {
        // A null contentDescription leaves both icons unlabeled for accessibility services; the
        // title text carries the meaning.
        Image(
            painter = icon,
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterVertically)
        )
        // weight(1f) gives the title all remaining width, which pins the arrow icon to the far end
        // of the row.
        Text(
            text = title,
            style = MaterialTheme.typography.h6,
            modifier = Modifier
                .padding(start = 12.dp)
                .weight(1f)
        )
        Image(
            painter = painterResource(id = R.drawable.ic_arrow_next),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterVertically)
        )
    }
}
