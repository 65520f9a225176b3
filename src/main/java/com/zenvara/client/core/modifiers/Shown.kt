package com.zenvara.client.core.modifiers

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

// Calls onShown once when the modified element first enters the composition
fun Modifier.shown(onShown: () -> Unit) = composed {
    LaunchedEffect(Unit) { onShown() }
    Modifier
}
