/*
 * Converts a float size to pixels during composition. toPxFloat passes the input to I0 on a value
 * the composer returns from o; toPxInt casts that result to int, which truncates toward zero, so
 * 2.75 becomes 2 and -2.75 becomes -2. Each method brackets its work between composer.A and
 * composer.R.
 */
package com.zenvara.client.core.ext;

import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.i_2;
import androidx.compose.ui.platform.CompositionLocalsKt;

public abstract class DpExtKt {

    public static final float toPxFloat(final float value, final i_2 composer, final int changed) {
        composer.A(-1961745542);
        if (ComposerKt.I()) {
            ComposerKt.T(-1961745542, changed, -1, "com.zenvara.client.core.ext.toPxFloat (Dp.kt:10)");
        }
        final float result = ((v0.e_2) composer.o(CompositionLocalsKt.e())).I0(value);
        if (ComposerKt.I()) {
            ComposerKt.S();
        }
        composer.R();
        return result;
    }

    public static final int toPxInt(final float value, final i_2 composer, final int changed) {
        composer.A(-1398030438);
        if (ComposerKt.I()) {
            ComposerKt.T(-1398030438, changed, -1, "com.zenvara.client.core.ext.toPxInt (Dp.kt:7)");
        }
        // Only bits 1 to 3 of changed are passed on, so 0x1F becomes 0xE.
        final int result = (int) toPxFloat(value, composer, changed & 0xE);
        if (ComposerKt.I()) {
            ComposerKt.S();
        }
        composer.R();
        return result;
    }

}
