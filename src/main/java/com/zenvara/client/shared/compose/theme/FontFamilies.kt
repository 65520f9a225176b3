package com.zenvara.client.shared.compose.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.zenvara.client.FontResources

/**
 * The app's own font (res/font regular, medium, bold), for texts that set it outside the
 * typography.
 */
val appFontFamily: FontFamily = FontFamily(
    Font(FontResources.regular, FontWeight.Normal),
    Font(FontResources.medium, FontWeight.Medium),
    Font(FontResources.bold, FontWeight.Bold)
)
