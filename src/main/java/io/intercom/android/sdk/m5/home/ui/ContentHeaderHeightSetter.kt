/*
 * Positioning callback that writes the header's laid-out pixel height into the given state
 * whenever layout reports; the content layout reads it to fade the header.
 */
package io.intercom.android.sdk.m5.home.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import kotlin.jvm.functions.Function1

internal class ContentHeaderHeightSetter(
    private val headerHeightPx: MutableState<Float>,
) : Function1<LayoutCoordinates, Unit> {
    override fun invoke(it: LayoutCoordinates) {
        headerHeightPx.value = it.size.height.toFloat()
    }
}
