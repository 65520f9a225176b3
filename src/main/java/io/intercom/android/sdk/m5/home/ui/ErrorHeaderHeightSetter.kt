/*
 * Positioning callback that writes the error header's pixel height into the given state, which the
 * error layout subtracts from maxHeight when centring the body.
 */
package io.intercom.android.sdk.m5.home.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import kotlin.jvm.functions.Function1

internal class ErrorHeaderHeightSetter(
    private val headerHeightPx: MutableState<Float>,
) : Function1<LayoutCoordinates, Unit> {
    override fun invoke(it: LayoutCoordinates) {
        headerHeightPx.value = it.size.height.toFloat()
    }
}
