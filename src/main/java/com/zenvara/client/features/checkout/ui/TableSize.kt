/*
 * Renders the checkout row for choosing table size: a grey caption and the pluralised current
 * count on the left, with circular minus and plus buttons on the right. The composable keeps no
 * state of its own; it draws whatever sizeValue the caller passes and forwards each tap to
 * OrderListener.tableSizeDecrease or tableSizeIncrease, so the shown count changes only when the
 * caller recomposes it with a new value.
 */
package com.zenvara.client.features.checkout.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenvara.client.ColorResources
import com.zenvara.client.StringResources
import com.zenvara.client.StringResources2

/**
 * Stateless: sizeValue is only read here, and both button bounds below are recomputed from it on
 * every recomposition.
 */
@Composable
fun TableSize(
    modifier: Modifier = Modifier,
    sizeValue: Int,
    listener: OrderListener
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(76.dp)
            .padding(horizontal = 20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1 gives the text column all the width left after the two fixed 32 dp buttons,
        // which pushes the buttons to the row's end.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            Text(
                text = stringResource(StringResources2.checkout__table_size),
                color = colorResource(id = ColorResources.grey),
                style = MaterialTheme.typography.subtitle2,
                fontWeight = FontWeight.Normal
            )
            // sizeValue is passed twice: first as the quantity that selects the plural form, then
            // as the format argument inserted into the chosen string; under English plural rules,
            // 1 selects the "one" form and 4 the "other" form.
            Text(
                text = pluralStringResource(StringResources.checkout__table_size, sizeValue, sizeValue),
                modifier = Modifier.padding(top = 4.dp),
                style = MaterialTheme.typography.h6
            )
        }
        // Enabled only while sizeValue is above 1, so at 1 the minus is disabled and drawn in
        // light_grey; together with the plus bound, these buttons offer counts from 1 to 10.
        Button(
            onClick = { listener.tableSizeDecrease() },
            modifier = Modifier.size(32.dp),
            enabled = sizeValue > 1,
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colorResource(id = ColorResources.transparent),
                contentColor = colorResource(id = ColorResources.black),
                disabledContentColor = colorResource(id = ColorResources.light_grey)
            ),
            border = BorderStroke(1.dp, colorResource(id = ColorResources.light_grey)),
            elevation = ButtonDefaults.elevation(
                defaultElevation = 0.dp
            ),
            contentPadding = PaddingValues(0.dp, 0.dp)
        ) {
            Text(
                text = "-",
                style = MaterialTheme.typography.h6.copy(
                    lineHeight = 10.sp
                )
            )
        }
        // Mirrors the minus button with the upper bound: enabled only below 10, so at 10 no
        // further increase is offered; the 12 dp start padding separates the two circles.
        Button(
            onClick = { listener.tableSizeIncrease() },
            modifier = Modifier
                .padding(start = 12.dp)
                .size(32.dp),
            enabled = sizeValue < 10,
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colorResource(id = ColorResources.transparent),
                contentColor = colorResource(id = ColorResources.black),
                disabledContentColor = colorResource(id = ColorResources.light_grey)
            ),
            border = BorderStroke(1.dp, colorResource(id = ColorResources.light_grey)),
            elevation = ButtonDefaults.elevation(
                defaultElevation = 0.dp
            ),
            contentPadding = PaddingValues(0.dp, 0.dp)
        ) {
            Text(
                text = "+",
                style = MaterialTheme.typography.h6.copy(
                    lineHeight = 10.sp
                )
            )
        }
    }
}
