/*
 * Draws a quantity number as centred white text on a rounded box whose fill depends on a
 * transparency flag.
 */
package com.zenvara.client.features.checkout.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.zenvara.client.ColorResources

/**
 * The box wraps its text unless the caller's modifier sizes it; with the default quantity 0 it
 * shows "0".
 */
@Composable
fun QuantityBlock(
    modifier: Modifier = Modifier,
    quantity: Int = 0,
    isTransparent: Boolean = false,
) {
    // isTransparent true picks black_transparent_40 and false picks light_grey_2, painted in an 8
    // dp rounded shape.
    Box(
        modifier = modifier
            .background(
                color = colorResource(
                    if (isTransparent) ColorResources.black_transparent_40 else ColorResources.light_grey_2
                ),
                shape = RoundedCornerShape(8.dp)
            )
    ) {
        // The text is white in both cases, so its contrast depends on the chosen fill.
        Text(
            text = quantity.toString(),
            modifier = Modifier
                .align(
                    Alignment.Center
                ),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.subtitle1,
            color = colorResource(ColorResources.white)
        )
    }
}
