package app.ui.layout

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.Modifier

fun Modifier.applyBoxConstraintsSize(
    boxConstraints: BoxWithConstraintsScope,
): Modifier {
    // The two size modifiers are chained in this order: the heightIn result first, then the widthIn result.
    return then(
        Modifier.heightIn(
            boxConstraints.minHeight,
            boxConstraints.maxHeight,
        ),
    ).then(
        Modifier.widthIn(
            boxConstraints.minWidth,
            boxConstraints.maxWidth,
        ),
    )
}
