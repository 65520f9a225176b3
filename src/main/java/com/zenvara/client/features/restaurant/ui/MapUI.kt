/*
 * Shows one restaurant on a Google map as a drop-icon marker whose info window holds its title and
 * address in outlined text. MapUI turns every gesture on or off together through fullMap, starts
 * the camera on the restaurant at the default zoom, and once the map has loaded shifts the view so
 * the marker sits topMarkerPosition pixels above the centre. Taps on the map, on points of
 * interest, on the marker or on its window open the window, but only in full mode. Only taps on
 * the marker or its window can set the caller-owned showDetailedAddress. Each change of fullMap
 * runs animateCamera, which either recentres on the marker or returns to the shifted view and then
 * calls onReadyToCloseMap.
 */
package com.zenvara.client.features.restaurant.ui

import android.graphics.Point
import android.graphics.Typeface
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.zenvara.client.core.ext.toPxInt
import com.zenvara.client.DrawableResources
import com.zenvara.client.ColorResources
import com.zenvara.client.features.restaurant.models.RestaurantInfo
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.MarkerInfoWindow
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.rememberMarkerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.pow

/**
 * Zoom used for the first camera position and for every later camera move; animateCamera scales
 * the pixel offset relative to this level.
 */
private const val CameraZoomDefault = 15f

@Composable
fun MapUI(
    fullMap: Boolean,
    showDetailedAddress: MutableState<Boolean>,
    info: RestaurantInfo?,
    onReadyToCloseMap: () -> Unit
) {
    // With no restaurant nothing is composed, including the LaunchedEffect below, so
    // onReadyToCloseMap is never called.
    if(info == null) return

    // Vertical pixel offset between the marker and the map centre in the shifted view;
    // getCorrectedCameraUpdate adds it to the marker's screen y.
    val topMarkerPosition = 260.dp.toPxInt()

    val mapUiSettings = MapUiSettings(
        compassEnabled = false,
        mapToolbarEnabled = false,
        rotationGesturesEnabled = fullMap,
        scrollGesturesEnabled = fullMap,
        scrollGesturesEnabledDuringRotateOrZoom = fullMap,
        tiltGesturesEnabled = fullMap,
        zoomControlsEnabled = false,
        zoomGesturesEnabled = fullMap,
    )

    // The position is remembered, so only the first info.latLng places the camera; the marker
    // state below likewise keeps its first position.
    val cameraPositionState = rememberCameraPositionState {
        position = CameraPosition.fromLatLngZoom(info.latLng, CameraZoomDefault)
    }

    val markerState = rememberMarkerState(
        position = info.latLng
    )

    // Map, long and POI clicks only open the info window and never set showDetailedAddress;
    // onMapLoaded applies the offset once, and if the projection is still null the camera stays
    // centred on the marker.
    GoogleMap(
        modifier = Modifier.fillMaxSize(),
        cameraPositionState = cameraPositionState,
        uiSettings = mapUiSettings,
        onMapClick = {
            showMarkerInfo(fullMap, markerState)
        },
        onMapLongClick = {
            showMarkerInfo(fullMap, markerState)
        },
        onMapLoaded = {
            cameraPositionState.projection?.let { projection ->
                cameraPositionState.move(
                    getCorrectedCameraUpdate(
                        projection,
                        markerState.position,
                        topMarkerPosition
                    )
                )
            }
        },
        onPOIClick = {
            showMarkerInfo(fullMap, markerState)
        },
    ) {
        // Pixel height above which the info window content counts as taller than two lines of
        // text.
        val twoLineText = 40.dp.toPxInt()
        // Vertical info window anchor in multiples of the icon height, measured from its top; it
        // is raised to 2.6 for taller content and never lowered again.
        var yAnchor by remember { mutableStateOf(1.8f) }
        // The icon's bottom centre sits on the restaurant; onClick returns false, so the map's
        // default marker-click handling still runs.
        MarkerInfoWindow(
            state = markerState,
            anchor = Offset(0.5f, 1f),
            icon = BitmapDescriptorFactory.fromResource(DrawableResources.ic_drop),
            infoWindowAnchor = Offset(0.5f, yAnchor),
            onClick = {
                showMarkerInfo(fullMap, markerState)
                showDetailedAddress(info, showDetailedAddress)
                false
            },
            onInfoWindowClick = {
                showMarkerInfo(fullMap, markerState)
                showDetailedAddress(info, showDetailedAddress)
            },
            onInfoWindowLongClick = {
                showMarkerInfo(fullMap, markerState)
                showDetailedAddress(info, showDetailedAddress)
            },
            content = {
                Column(
                    modifier = Modifier
                        .wrapContentSize(Alignment.Center)
                        .fillMaxWidth(0.6f)
                        // ⚠️ To update the InfoWindow size
                        .onSizeChanged {
                            if (it.height > twoLineText) {
                                yAnchor = 2.6f
                            }
                        }
                )
                {
                    // factory builds the view once; update copies info.title on each recomposition
                    // that reaches it.
                    AndroidView(
                        factory = {
                            StrokedTextView(it).apply {
                                // A white outline around bold black text keeps the title readable
                                // over map tiles; it wraps to at most three lines.
                                setStrokeColor(it.getColor(ColorResources.white))
                                setTypeface(null, Typeface.BOLD)
                                setTextColor(it.getColor(ColorResources.black))
                                setTextSize(13f)
                                setMaxLines(3)
                                setStrokeWidth(2.5f)
                            }
                        },
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        update = {
                            it.text = info.title
                        }
                    )

                    val addressText = info.run {
                        // With address "Main St 1" and a non-empty detailedAddress this gives
                        // "Main St 1 ⓘ"; with a null or empty one it is just the address.
                        address + if(detailedAddress.isNullOrEmpty()) "" else " " + "ⓘ"
                    }

                    // Same outlined style as the title, with a smaller size and a thinner outline.
                    AndroidView(
                        factory = {
                            StrokedTextView(it).apply {
                                setStrokeColor(it.getColor(ColorResources.white))
                                setTypeface(null, Typeface.BOLD)
                                setTextColor(it.getColor(ColorResources.black))
                                setTextSize(10F)
                                setMaxLines(3)
                                setStrokeWidth(2f)
                            }
                        },
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        update = {
                            it.text = addressText
                        }
                    )
                }
            }
        )
    }

    // The animation runs in this composition-bound scope, which is cancelled when MapUI leaves
    // composition.
    val coroutineScope = rememberCoroutineScope()
    // Launched only when fullMap changes, not on every recomposition of MapUI.
    LaunchedEffect(fullMap) {
        // This also runs on first composition; with fullMap false and no projection yet,
        // onReadyToCloseMap is called at once.
        animateCamera(
            coroutineScope,
            cameraPositionState,
            markerState,
            showDetailedAddress,
            fullMap,
            info.latLng,
            topMarkerPosition,
            onReadyToCloseMap
        )
    }
}

/**
 * Runs a camera move for the current mode and, in compact mode, signals that the map may close
 * once that move is done.
 */
private fun animateCamera(
    coroutineScope: CoroutineScope,
    cameraPositionState: CameraPositionState,
    markerState: MarkerState,
    showDetailedAddress: MutableState<Boolean>,
    fullMap: Boolean,
    latLng: LatLng,
    topMarkerPosition: Int,
    onReadyToCloseMap: () -> Unit
) {
    coroutineScope.launch {
        // In full mode the info window opens first, then the camera returns to the marker itself
        // at the default zoom, undoing the offset.
        if(fullMap) {
            showMarkerInfo(fullMap, markerState)
            cameraPositionState.animate(
                CameraUpdateFactory
                    .newLatLngZoom(latLng, CameraZoomDefault)
            )
        } else {
            // The offset is scaled by 2^(zoom − 15) because each zoom level doubles pixel
            // distances: at zoom 16 an offset of 700 px becomes 1400 px, which matches 700 px at
            // the default zoom the update lands on.
            showDetailedAddress.value = false
            // Projection is null until the map is laid out; then the camera stays and closing is
            // signalled at once.
            cameraPositionState.projection?.let { projection ->
                cameraPositionState.animate(
                    getCorrectedCameraUpdate(
                        projection = projection,
                        markerPosition = markerState.position,
                        topMarkerPosition = (topMarkerPosition *
                            2f.pow(cameraPositionState.position.zoom - CameraZoomDefault)).toInt()
                    )
                )
                // animate suspends until the move ends, so the window is hidden and closing
                // signalled only after the camera settles.
                markerState.hideInfoWindow()
                onReadyToCloseMap()
            } ?: onReadyToCloseMap()
        }
    }
}

/**
 * Converts the marker to a screen point, moves that point down by topMarkerPosition and converts
 * it back to use as the new centre, so the marker appears that far above the centre. For example,
 * a marker at (540, 900) with an offset of 700 gives a centre at (540, 1600). The pixel maths uses
 * the current projection, while the zoom is forced to the default.
 */
private fun getCorrectedCameraUpdate(
    projection: Projection,
    markerPosition: LatLng,
    topMarkerPosition: Int
): CameraUpdate {
    val mapCenterPoint = projection.toScreenLocation(markerPosition)
    val targetCenterLatLng = projection.fromScreenLocation(
        Point(
            mapCenterPoint.x,
            mapCenterPoint.y + topMarkerPosition
        )
    )

    return CameraUpdateFactory
        .newLatLngZoom(targetCenterLatLng, CameraZoomDefault)
}

/**
 * Only ever sets the flag to true and ignores fullMap; animateCamera clears it when the map leaves
 * full mode.
 */
private fun showDetailedAddress(
    info: RestaurantInfo,
    showDetailedAddress: MutableState<Boolean>
) {
    if (!info.detailedAddress.isNullOrEmpty()) {
        showDetailedAddress.value = true
    }
}

/**
 * In compact mode the info window is left as it is.
 */
private fun showMarkerInfo(
    fullMap: Boolean,
    markerState: MarkerState
) {
    if (fullMap) markerState.showInfoWindow()
}
