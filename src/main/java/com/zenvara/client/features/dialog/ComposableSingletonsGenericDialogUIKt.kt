/*
 * Holds one composable lambda that draws a 56 dp BubbleLoader inside an AnimatedVisibility scope,
 * and getLambda_1 returns that same stored instance on every call.
 */
package com.zenvara.client.features.dialog

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zenvara.client.shared.compose.widgets.BubbleLoader
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsGenericDialogUIKt {

    // region lambda-1

    private var lambda_1: @Composable AnimatedVisibilityScope.() -> Unit = {
        BubbleLoader(
            modifier = Modifier.size(56.dp)
        )
    }

    internal fun getLambda_1() = lambda_1
    // endregion
}
