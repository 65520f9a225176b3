package com.zenvara.client.shared.compose.theme;

import androidx.compose.material.h0_2;

import s.g_2;

import v0.h_2;

public abstract class AppShapes {

    private static final h0_2 shapes;

    static {
        // Arguments built from 8, 20 and 24 go in that order; one instance is shared by every
        // caller.
        shapes = new h0_2(g_2.e(h_2.C(8)), g_2.e(h_2.C(20)), g_2.e(h_2.C(24)));
    }

    public static final h0_2 getShapes() {
        return AppShapes.shapes;
    }

}
