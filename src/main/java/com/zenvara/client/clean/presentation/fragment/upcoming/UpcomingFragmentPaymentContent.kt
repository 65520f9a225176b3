/*
 * A Compose wrapper that shows one payment method through the PaymentBlock component with 75 dp of
 * bottom padding; it is internal, so only this module can call it.
 */
package com.zenvara.client.clean.presentation.fragment.upcoming

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenvara.client.core.models.payment.PaymentMethodUI
import com.zenvara.client.features.orders.ui.PaymentBlock

@Composable
internal fun PaymentMethodContent(method: PaymentMethodUI) {
    PaymentBlock(
        modifier = Modifier.padding(bottom = 75.dp),
        method = method
    )
}
