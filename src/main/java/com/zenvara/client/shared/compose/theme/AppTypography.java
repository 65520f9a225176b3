package com.zenvara.client.shared.compose.theme;

import androidx.compose.material.p0_2;
import androidx.compose.ui.text.d0_2;
import androidx.compose.ui.text.font.f_2;
import androidx.compose.ui.text.font.g_2;
import androidx.compose.ui.text.font.i_2;
import androidx.compose.ui.text.font.l_2;
import androidx.compose.ui.text.font.v_2;

import com.zenvara.client.FontResources;

import v0.s_2;

/**
 * Styles are passed in slot order, with leading values 28, 28, 20, 17, 15, 16, 14, 16, 13, 12.
 * Reordering them moves each style to a different slot.
 */
public abstract class AppTypography {

    private static final g_2 fontFamily;
    /**
     * Built once in the static block and shared by all callers.
     */
    private static final p0_2 typography;

    static {
        // fontFamily must be assigned first, because every style in the typography built next
        // reads it.
        fontFamily = i_2.a(new f_2[]{l_2.b(FontResources.roboto_regular, v_2.b.f(), 0, 0, 12, null), l_2.b(FontResources.roboto_medium, v_2.b.g(), 0, 0, 12, null), l_2.b(FontResources.roboto_bold, v_2.b.i(), 0, 0, 12, null)});
        // The first four typography slots keep their defaults; the remaining ten use the styles below.
        typography = new p0_2(null, null, null, null, new d0_2(0L, s_2.f(28), v_2.b.a(), null, null, fontFamily, null, s_2.e(0.36), null, null, null, 0L, null, null, null, null, null, s_2.f(34), null, null, null, null, null, null, 16645977, null), new d0_2(0L, s_2.f(28), v_2.b.a(), null, null, fontFamily, null, s_2.e(0.36), null, null, null, 0L, null, null, null, null, null, s_2.f(32), null, null, null, null, null, null, 16645977, null), new d0_2(0L, s_2.f(20), v_2.b.e(), null, null, fontFamily, null, s_2.e(0.38), null, null, null, 0L, null, null, null, null, null, s_2.f(24), null, null, null, null, null, null, 16645977, null), new d0_2(0L, s_2.f(17), v_2.b.a(), null, null, fontFamily, null, s_2.e(-0.41), null, null, null, 0L, null, null, null, null, null, s_2.f(22), null, null, null, null, null, null, 16645977, null), new d0_2(0L, s_2.f(15), v_2.b.a(), null, null, fontFamily, null, s_2.e(-0.24), null, null, null, 0L, null, null, null, null, null, s_2.f(20), null, null, null, null, null, null, 16645977, null), new d0_2(0L, s_2.f(16), v_2.b.d(), null, null, fontFamily, null, 0L, null, null, null, 0L, null, null, null, null, null, 0L, null, null, null, null, null, null, 16777177, null), new d0_2(0L, s_2.f(14), v_2.b.d(), null, null, fontFamily, null, s_2.e(-0.41), null, null, null, 0L, null, null, null, null, null, s_2.f(21), null, null, null, null, null, null, 16645977, null), new d0_2(0L, s_2.f(16), v_2.b.d(), null, null, fontFamily, null, 0L, null, null, null, 0L, null, null, null, null, null, s_2.e(25.5), null, null, null, null, null, null, 16646105, null), new d0_2(0L, s_2.f(13), v_2.b.d(), null, null, fontFamily, null, s_2.e(-0.08), null, null, null, 0L, null, null, null, null, null, s_2.f(16), null, null, null, null, null, null, 16645977, null), new d0_2(0L, s_2.f(12), v_2.b.e(), null, null, fontFamily, null, 0L, null, null, null, 0L, null, null, null, null, null, 0L, null, null, null, null, null, null, 16777177, null), 15, null);
    }

    /**
     * Returns the same instance on every call; it is built once at class initialization.
     */
    public static final p0_2 getTypography() {
        return AppTypography.typography;
    }

    public static final g_2 getFontFamily() {
        return AppTypography.fontFamily;
    }
}
