/*
 * A centred three-bubble loading indicator in a full-width box, with the same 80dp bottom padding
 * as the see-all footer.
 */
package com.zenvara.client.features.discovery.feed.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zenvara.client.shared.compose.widgets.ThreeBubbleLoader

@Composable
fun Loader(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 80.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // Alignment.Center overrides the Box's TopStart default, and the 40dp padding adds space
        // on every side.
        ThreeBubbleLoader(
            Modifier
                .align(Alignment.Center)
                .padding(40.dp)
        )
    }
}
