/*
 * Shows a restaurant info sheet driven by the view model's state, which is collected with
 * lifecycle awareness. When the state asks for it, a map is composed underneath. The info block
 * slides away while the full map is shown, and it slides back only after the map reports that it
 * is ready to close. A detailed-address overlay is opened from the map and closed by its own
 * button. All user actions go to the listener rather than being handled here.
 */
package com.zenvara.client.features.restaurant.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zenvara.client.R
import com.zenvara.client.features.restaurant.RestaurantInfoVM
import com.zenvara.client.shared.compose.theme.AppTheme
import com.zenvara.client.shared.compose.widgets.CircleElevatedButton

@Composable
fun RestaurantInfoWindow(viewModel: RestaurantInfoVM, listener: InfoContentListener) = AppTheme {
    val state by viewModel.state.collectAsStateWithLifecycle()

    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
    ) {
        BoxWithConstraints(Modifier.fillMaxSize()) {
            // Kept as a MutableState holder instead of a delegated var, so that MapUI and the
            // address block can read and reset the same state object.
            val showDetailedAddress = remember { mutableStateOf(false) }
            // Starts true so the info block is visible on first show when no full map is open.
            // Trace: showMap becomes true, so this flag is set false and the block hides. When
            // showMap returns to false, the block stays hidden until MapUI calls onReadyToCloseMap
            // and sets the flag back to true.
            var readyToCloseMap by remember { mutableStateOf(true) }

            if (state.initMap) {
                // The info block stays hidden until the map reports it has finished
                if (state.showMap) {
                    // This runs during composition on every pass where the full map is on, so the
                    // flag is cleared only while the map is expanded.
                    readyToCloseMap = false
                }

                MapUI(
                    fullMap = state.showMap,
                    showDetailedAddress = showDetailedAddress,
                    info = state.info,
                    onReadyToCloseMap = { readyToCloseMap = true }
                )
            }
            // The overlay sits 72dp from the top and is dismissed only through its onGotIt
            // callback. A missing address yields an empty string.
            if (showDetailedAddress.value) {
                DetailedAddressBlock(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 16.dp,
                            top = 72.dp,
                            end = 16.dp
                        ),
                    address = state.info?.detailedAddress.orEmpty(),
                    onGotIt = { showDetailedAddress.value = false }
                )
            }

            // The slide offsets use the container's full height in pixels, so the block enters
            // from and leaves past the bottom edge. For example, a 800dp height at density 2 gives
            // 1600px.
            val maxHeightPx = with(LocalDensity.current) { maxHeight.toPx().toInt() }
            AnimatedVisibility(
                visible = !state.showMap && readyToCloseMap,
                enter = slideInVertically(initialOffsetY = { maxHeightPx }) + fadeIn(),
                exit = slideOutVertically(targetOffsetY = { maxHeightPx }) + fadeOut()
            ) {
                Column(
                    Modifier
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState())
                ) {
                    // Transparent area above the info block opens the map on tap
                    Spacer(
                        Modifier
                            .fillMaxWidth()
                            .height(216.dp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                // The title falls back to an empty string when info has not loaded
                                // yet.
                                listener.onMapOpen(state.info?.title.orEmpty())
                            }
                    )
                    Column(
                        Modifier
                            .fillMaxWidth()
                            .background(colorResource(R.color.white))
                    ) {
                        val info = state.info
                        // While info is null, the white column stays empty but the tappable spacer
                        // above it still responds.
                        if (info != null) {
                            InfoContent(info, state.menuAvailability, state.yelpInfo, listener)
                        }
                    }
                }
            }

            // The directions button only appears over the full map, pinned to the bottom-end
            // corner.
            AnimatedVisibility(
                visible = state.showMap,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 16.dp, bottom = 24.dp),
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                GetDirectionsButton {
                    // latLng is passed as nullable, so the listener receives null when info is
                    // absent.
                    listener.onGetDirectionsMap(state.info?.latLng, state.info?.title.orEmpty())
                }
            }

            // The icon changes between back and close depending on showMap, but the tap always
            // goes to onClose, leaving the listener to decide what closing means.
            CircleElevatedButton(
                painterResource(if (state.showMap) R.drawable.ic_back else R.drawable.ic_close),
                listener::onClose
            )
        }
    }
}
