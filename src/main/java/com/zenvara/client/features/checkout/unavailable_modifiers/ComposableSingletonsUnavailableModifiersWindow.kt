/*
 * Holds one composable lambda, created once in this object, that adds a 16 dp vertical gap as an
 * item in a lazy list.
 */
package com.zenvara.client.features.checkout.unavailable_modifiers

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsUnavailableModifiersWindow {
  val lambda1: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(16.dp))
  }
}
