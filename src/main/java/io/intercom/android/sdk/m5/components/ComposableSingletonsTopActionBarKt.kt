/*
 * Keeps nine function values in a singleton object. Each is built by passing b_2.c a fixed
 * integer, false, and the INSTANCE of a matching nested class. All nine are set when the object is
 * first initialized, and because they are vals, every later read returns that same value.
 */
package io.intercom.android.sdk.m5.components

import androidx.compose.foundation.layout.i0_2
import androidx.compose.runtime.i_2
import androidx.compose.runtime.internal.b_2

// Composable lambdas for the top action bar, created once and shared.
internal object `ComposableSingletons$TopActionBarKt` {

    /**
     * Each field passes its own integer, and no two of the nine integers in this object are equal.
     */
    internal val lambda_1: Function2<i_2, Int, Unit> =
        b_2.c(-1862715359, false, `ComposableSingletons$TopActionBarKt$1`.INSTANCE)

    internal val lambda_2: Function2<i_2, Int, Unit> =
        b_2.c(1602443263, false, `ComposableSingletons$TopActionBarKt$2`.INSTANCE)

    internal val lambda_3: Function2<i_2, Int, Unit> =
        b_2.c(-266401790, false, `ComposableSingletons$TopActionBarKt$3`.INSTANCE)

    internal val lambda_4: Function2<i_2, Int, Unit> =
        b_2.c(646731538, false, `ComposableSingletons$TopActionBarKt$4`.INSTANCE)

    internal val lambda_5: Function2<i_2, Int, Unit> =
        b_2.c(-1856141887, false, `ComposableSingletons$TopActionBarKt$5`.INSTANCE)

    internal val lambda_6: Function2<i_2, Int, Unit> = b_2.c(-2124385696, false,
        `ComposableSingletons$TopActionBarKt$6`.INSTANCE)

    internal val lambda_7: Function2<i_2, Int, Unit> =
        b_2.c(-448361815, false, `ComposableSingletons$TopActionBarKt$7`.INSTANCE)

    /**
     * Only lambda_8 takes an i0_2 before the i_2 and Int, which is why its type is Function3
     * rather than Function2.
     */
    internal val lambda_8: Function3<i0_2, i_2, Int, Unit> =
        b_2.c(-141074931, false, `ComposableSingletons$TopActionBarKt$8`.INSTANCE)

    /**
     * No field here reads another, so the order of declaration does not change any argument passed
     * to b_2.c.
     */
    internal val lambda_9: Function2<i_2, Int, Unit> =
        b_2.c(1748428390, false, `ComposableSingletons$TopActionBarKt$9`.INSTANCE)
}
