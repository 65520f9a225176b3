/*
 * Renders a white side panel, 300 dp wide and full height, whose content depends on the view
 * model's state: authorized users get AuthDrawer and everyone else gets UnauthDrawer. Both receive
 * the collected state and the listener, so their clicks go to the caller.
 */
package com.zenvara.client.features.discovery.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zenvara.client.R
import com.zenvara.client.core.modifiers.notClickable
import com.zenvara.client.features.discovery.DrawerVM

@Composable
fun Drawer(
    modifier: Modifier = Modifier,
    viewModel: DrawerVM,
    listener: DrawerListener
) {
    Box(
        modifier = modifier
            .width(300.dp)
            .fillMaxHeight()
            .background(colorResource(R.color.white))
            .notClickable(),
        contentAlignment = Alignment.TopStart
    ) {
        // Collection pauses while the lifecycle is below STARTED and resumes when the screen is
        // visible again.
        val state by viewModel.state.collectAsStateWithLifecycle()

        if (state.isAuthorized()) {
            AuthDrawer(state, listener)
        } else {
            // Only this branch is centered through the BoxScope align; AuthDrawer keeps the box's
            // top-start alignment.
            UnauthDrawer(Modifier.align(Alignment.Center), state, listener)
        }
    }
}
