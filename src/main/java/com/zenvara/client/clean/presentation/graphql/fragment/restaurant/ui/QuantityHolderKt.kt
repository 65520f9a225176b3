/*
 * Draws a number, centered and white, on a box that is clipped to the theme's medium shape and
 * filled with a caller-chosen color. The previews show it on solid and on translucent black.
 */
package com.zenvara.client.clean.presentation.graphql.fragment.restaurant.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview

import com.zenvara.client.R

@Preview
@Composable
fun QuantityHolderPreviewBlack() {
    QuantityHolder(
        color = colorResource(R.color.black),
        quantity = 5
    )
}

@Preview
@Composable
fun QuantityHolderPreviewBlackTransparent() {
    QuantityHolder(
        color = colorResource(R.color.black_transparent_40),
        quantity = 5
    )
}

/**
 * fillMaxSize lets the enclosing Box set the badge's size; in ItemImage, that Box takes the
 * modifier its caller passes.
 */
@Composable
fun QuantityHolder(
    color: Color,
    quantity: Int
) {
    // clip comes before background, so the fill is cut to the rounded corners; in the reverse
    // order the color would be drawn square.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clip(MaterialTheme.shapes.medium)
            .background(color = color)
    ) {
        // Any Int, including zero or a negative number, is printed unchanged through toString.
        Text(
            text = quantity.toString(),
            modifier = Modifier
                .align(Alignment.Center),
            color = colorResource(R.color.white),
            style = MaterialTheme.typography.h6
        )
    }
}
