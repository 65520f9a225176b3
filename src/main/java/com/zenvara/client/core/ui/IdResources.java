/*
 * Holds view id resources copied from R.id, including the ltr and rtl ids.
 */
package com.zenvara.client.core.ui;

public abstract class IdResources {

    public static int bButton = R.id.bButton;
    public static int lLoader = R.id.lLoader;
    public static int ltr = R.id.ltr;
    public static int rtl = R.id.rtl;
    public static int tvText = R.id.tvText;

}
