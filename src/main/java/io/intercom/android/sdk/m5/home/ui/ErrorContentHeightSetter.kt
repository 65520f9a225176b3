/*
 * Positioning callback that writes the error body's laid-out pixel height into the given state,
 * which the error layout subtracts when centring the body.
 */
package io.intercom.android.sdk.m5.home.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import kotlin.jvm.functions.Function1

internal class ErrorContentHeightSetter(private val errorHeightPx: MutableState<Float>) :
    Function1<LayoutCoordinates, Unit> {
    override fun invoke(it: LayoutCoordinates) {
        errorHeightPx.value = it.size.height.toFloat()
    }
}
