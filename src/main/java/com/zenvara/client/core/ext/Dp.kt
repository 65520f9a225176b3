package com.zenvara.client.core.ext

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/**
 * Pixels at the density of the current composition, e.g. 16.dp at density 2.0 gives 32f.
 */
@Composable
fun Dp.toPxFloat(): Float = with(LocalDensity.current) { toPx() }

/**
 * Truncates toward zero, so 2.9 px becomes 2.
 */
@Composable
fun Dp.toPxInt(): Int = toPxFloat().toInt()
