/*
 * Holds five dimension resource ids for the button and the snackbar, copied from R.dimen into
 * static fields when the class initializes.
 */
package com.zenvara.client.core.ui;

public abstract class DimenResources {

    public static int button_height = R.dimen.button_height;
    public static int snackbar_margin_bottom = R.dimen.snackbar_margin_bottom;
    public static int snackbar_margin_sides = R.dimen.snackbar_margin_sides;
    public static int snackbar_text_padding_horizontal = R.dimen.snackbar_text_padding_horizontal;
    public static int snackbar_text_padding_vertical = R.dimen.snackbar_text_padding_vertical;

}
