/*
 * Holds the row content for the get-directions button as a single lambda value in nested singleton
 * objects, so every use shares one instance instead of building a new one. The lambda runs in
 * RowScope, placing the items side by side.
 */
package com.zenvara.client.features.restaurant.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.zenvara.client.DrawableResources
import com.zenvara.client.StringResources2

object ComposableSingletons {
    /**
     * The icon has a null content description, so accessibility services skip the image and the
     * label text carries the meaning; the label uses the theme's button style with medium weight
     * and an 18 sp line height.
     */
    object GetDirectionsButtonKt {
        // Content of the "get directions" button: icon, small gap, label
        @Suppress("ktlint:standard:backing-property-naming", "ObjectPropertyName")
        internal val `lambda-1`: @Composable RowScope.() -> Unit = {
            Image(
                painter = painterResource(DrawableResources.ic_directions_24),
                contentDescription = null,
            )
            Spacer(Modifier.width(2.dp))
            Text(
                text = stringResource(StringResources2.get_directions),
                fontWeight = FontWeight.Medium,
                lineHeight = 18.sp,
                style = MaterialTheme.typography.button,
            )
        }
    }
}
