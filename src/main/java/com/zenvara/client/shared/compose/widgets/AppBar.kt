package com.zenvara.client.shared.compose.widgets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// Empty row content for the app bar.
val appBarContent: @Composable RowScope.() -> Unit = {}
