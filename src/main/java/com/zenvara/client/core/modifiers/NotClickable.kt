/*
 * Marks an element as a disabled clickable with a no-op handler, named notClickable for inspection
 * tools.
 */
package com.zenvara.client.core.modifiers

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.platform.inspectable

fun Modifier.notClickable() = inspectable(
    inspectorInfo = debugInspectorInfo {
        name = "notClickable"
    }
) {
    clickable(
        enabled = false,
        onClick = {}
    )
}
