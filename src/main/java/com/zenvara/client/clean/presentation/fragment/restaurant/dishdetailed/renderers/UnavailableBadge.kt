/*
 * Compose badge that shows the unavailable label as small bold white text on a rounded mid-grey
 * chip. Text size, weight, letter spacing and line height are set here directly, and only the font
 * family comes from AppTypography.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.renderers

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenvara.client.ColorResources
import com.zenvara.client.StringResources
import com.zenvara.client.StringResources2
import com.zenvara.client.shared.compose.theme.AppTypography

@Composable
fun UnavailableBadge() {
    // Background comes before padding in the modifier chain, so the grey fill also covers the 6 dp
    // by 2 dp padding around the text.
    androidx.compose.material.Text(
        text = stringResource(id = StringResources2.unavailable_c),
        modifier = Modifier
            .background(
                color = colorResource(id = ColorResources.mid_grey),
                shape = RoundedCornerShape(5.dp)
            )
            .padding(horizontal = 6.dp, vertical = 2.dp),
        color = colorResource(id = ColorResources.white),
        fontSize = 10.sp,
        fontFamily = AppTypography.fontFamily,
        fontWeight = FontWeight.Bold,
        letterSpacing = (-0.2).sp,
        lineHeight = 14.sp
    )
}

/**
 * Preview entry that renders the badge alone in the IDE.
 */
@Composable
@Preview
fun UnavailableBadgePreview() {
    UnavailableBadge()
}
