/*
 * Keeps one reusable composable lambda that fills its animated container with a centered bubble
 * loader.
 */
package com.zenvara.client.features.rewards.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.zenvara.client.shared.compose.widgets.DefaultBubbleLoader

internal object `ComposableSingletons$RewardInfoWindowKt` {
  // Full-size box with the loader centered in it
  val `lambda-1`: @Composable AnimatedVisibilityScope.() -> Unit = {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
      DefaultBubbleLoader()
    }
  }
}
