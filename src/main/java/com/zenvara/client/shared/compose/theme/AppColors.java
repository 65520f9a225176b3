package com.zenvara.client.shared.compose.theme;

import androidx.compose.ui.graphics.p1_2;

public abstract class AppColors {

    /**
     * p1_2.c computes each value once when the class initializes, and the getters return that
     * cached long.
     */
    private static final long backgroundColor = p1_2.c(4293678395L);
    private static final long highlightColor = p1_2.c(4294938476L);
    private static final long surfaceColor = p1_2.c(4287532691L);

    public static final long getBackgroundColor() {
        return backgroundColor;
    }

    public static final long getHighlightColor() {
        return highlightColor;
    }

    public static final long getSurfaceColor() {
        return surfaceColor;
    }

}
