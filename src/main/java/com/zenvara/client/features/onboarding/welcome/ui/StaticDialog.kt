package com.zenvara.client.features.onboarding.welcome.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * One page of the welcome pager: hands the caller the slide drawer, which draws Slide1 to Slide4
 * for pages 0 to 3.
 */
@Composable
fun StaticDialog(
    modifier: Modifier = Modifier,
    block: @Composable (content: @Composable (Int) -> Unit) -> Unit,
) {
    Box(modifier = modifier) {
        block { page ->
            when (page) {
                0 -> Slide1()
                1 -> Slide2()
                2 -> Slide3()
                else -> Slide4()
            }
        }
    }
}
