package app.ui.layout

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.ui.Modifier

fun Modifier.applyBoxConstraintsSize(
    boxConstraints: androidx.compose.foundation.layout.g_2,
): Modifier {
    // The two size modifiers are chained in this order: the q result first, then the j result.
    return then(
        SizeKt.q(
            this,
            boxConstraints.i(),
            boxConstraints.b(),
        ),
    ).then(
        SizeKt.j(
            this,
            boxConstraints.l(),
            boxConstraints.g(),
        ),
    )
}
