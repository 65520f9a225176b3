/*
 * Exposes six font resource IDs as public static ints, skipping 2131296261, so the values are not
 * consecutive.
 */
package com.zenvara.client;

public abstract class FontResources {
    public static int bold = 2131296256;
    public static int medium = 2131296257;
    public static int regular = 2131296258;
    public static int roboto_bold = 2131296259;
    public static int roboto_medium = 2131296260;
    public static int roboto_regular = 2131296262;
}
