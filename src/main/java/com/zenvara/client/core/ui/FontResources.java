/*
 * Holds font resource ids from R.font: the plain bold, medium and regular entries sit beside
 * separate roboto_ entries.
 */
package com.zenvara.client.core.ui;

public abstract class FontResources {

    public static int bold = R.font.bold;
    public static int medium = R.font.medium;
    public static int regular = R.font.regular;
    public static int roboto_bold = R.font.roboto_bold;
    public static int roboto_medium = R.font.roboto_medium;
    public static int roboto_regular = R.font.roboto_regular;

}
