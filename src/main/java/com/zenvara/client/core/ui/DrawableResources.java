/*
 * Holds three drawable resource ids copied from R.drawable into mutable static fields.
 */
package com.zenvara.client.core.ui;

public abstract class DrawableResources {

    public static int blue_bubble_rounded = R.drawable.blue_bubble_rounded;
    public static int ic_close_2_dark = R.drawable.ic_close_2_dark;
    public static int orange_button = R.drawable.orange_button;

}
