package com.zenvara.client.shared.compose.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.zenvara.client.FontResources

/**
 * Styles are passed in slot order, with leading values 28, 28, 20, 17, 15, 16, 14, 16, 13, 12.
 * Reordering them moves each style to a different slot.
 */
object AppTypography {

    // fontFamily must be assigned first, because every style in the typography built next
    // reads it.
    val fontFamily: FontFamily = FontFamily(
        Font(FontResources.roboto_regular, FontWeight.W400),
        Font(FontResources.roboto_medium, FontWeight.W500),
        Font(FontResources.roboto_bold, FontWeight.W700)
    )

    /**
     * Built once and shared by all callers. The first four typography slots keep their defaults;
     * the remaining ten use the styles below.
     */
    val typography: Typography = Typography(
        h4 = TextStyle(fontSize = 28.sp, fontWeight = FontWeight.Bold, fontFamily = fontFamily, letterSpacing = 0.36.sp, lineHeight = 34.sp),
        h5 = TextStyle(fontSize = 28.sp, fontWeight = FontWeight.Bold, fontFamily = fontFamily, letterSpacing = 0.36.sp, lineHeight = 32.sp),
        h6 = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.SemiBold, fontFamily = fontFamily, letterSpacing = 0.38.sp, lineHeight = 24.sp),
        subtitle1 = TextStyle(fontSize = 17.sp, fontWeight = FontWeight.Bold, fontFamily = fontFamily, letterSpacing = (-0.41).sp, lineHeight = 22.sp),
        subtitle2 = TextStyle(fontSize = 15.sp, fontWeight = FontWeight.Bold, fontFamily = fontFamily, letterSpacing = (-0.24).sp, lineHeight = 20.sp),
        body1 = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, fontFamily = fontFamily),
        body2 = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFamily = fontFamily, letterSpacing = (-0.41).sp, lineHeight = 21.sp),
        button = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, fontFamily = fontFamily, lineHeight = 25.5.sp),
        caption = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.Normal, fontFamily = fontFamily, letterSpacing = (-0.08).sp, lineHeight = 16.sp),
        overline = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.SemiBold, fontFamily = fontFamily)
    )
}
