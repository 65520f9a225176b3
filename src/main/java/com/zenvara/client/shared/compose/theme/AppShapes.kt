package com.zenvara.client.shared.compose.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

/**
 * Corners of 8, 20 and 24 dp for the small, medium and large slots; one instance is shared by
 * every caller.
 */
val shapes = Shapes(RoundedCornerShape(8.dp), RoundedCornerShape(20.dp), RoundedCornerShape(24.dp))
