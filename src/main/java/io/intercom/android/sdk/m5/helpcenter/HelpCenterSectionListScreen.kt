/*
 * Holds three shared Function3 values, each built once when the object is first initialized and
 * returned unchanged on every later read.
 */
package io.intercom.android.sdk.m5.helpcenter

import androidx.compose.foundation.lazy.c_2
import androidx.compose.runtime.i_2
import androidx.compose.runtime.internal.b_2

internal object `ComposableSingletons$HelpCenterSectionListScreenKt` {

    /**
     * Each value passes b_2.c a fixed integer, false, and its own numbered lambda object, so the
     * three differ only in those arguments.
     */
    internal val lambda_1: Function3<c_2, i_2, Int, Unit> = b_2.c(
        645649675,
        false,
        `ComposableSingletons$HelpCenterSectionListScreenKt$1`
    )

    internal val lambda_2: Function3<c_2, i_2, Int, Unit> = b_2.c(
        838638766,
        false,
        `ComposableSingletons$HelpCenterSectionListScreenKt$2`
    )

    internal val lambda_3: Function3<c_2, i_2, Int, Unit> = b_2.c(
        -1001155385,
        false,
        `ComposableSingletons$HelpCenterSectionListScreenKt$3`
    )
}
