package com.zenvara.client.shared.compose.theme

import androidx.compose.ui.graphics.Color

/**
 * Each value is computed once when the file's class initializes.
 */
val backgroundColor = Color(4293678395L)
val highlightColor = Color(4294938476L)
val surfaceColor = Color(4287532691L)
