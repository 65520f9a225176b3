/*
 * Provides a click modifier whose handler goes through an event cutter before it calls onClick.
 * Because it uses composed, each place it is applied gets its own remembered cutter and
 * interaction source. debugInspectorInfo exposes the arguments to inspection tools.
 */
package com.zenvara.client.core.modifiers

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.semantics.Role

// Routes clicks through a MultipleEventsCutter so that rapid repeated clicks are dropped
fun Modifier.clickableSingle(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    useIndication: Boolean = true,
    onClick: () -> Unit
) = composed(
    inspectorInfo = debugInspectorInfo {
        name = "clickableSingle"
        properties["enabled"] = enabled
        properties["onClickLabel"] = onClickLabel
        properties["role"] = role
        properties["useIndication"] = useIndication
        properties["onClick"] = onClick
    }
) {
    // The cutter is remembered so the same one survives recomposition; a fresh one on each
    // recomposition would reset its filtering of repeated clicks.
    val multipleEventsCutter = remember { MultipleEventsCutter.get() }
    Modifier.clickable(
        interactionSource = remember {
            MutableInteractionSource()
        },
        indication = if (useIndication) {
            LocalIndication.current
        } else {
            null
        },
        enabled = enabled,
        onClickLabel = onClickLabel,
        role = role
    ) {
        multipleEventsCutter.processEvent { onClick() }
    }
}
