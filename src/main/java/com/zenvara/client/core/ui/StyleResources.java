/*
 * Holds five style resource ids, copied from R.style into static fields when the class
 * initializes.
 */
package com.zenvara.client.core.ui;

public abstract class StyleResources {

    public static int Button = R.style.Button;
    public static int ButtonText = R.style.ButtonText;
    public static int DefaultSkeletonView = R.style.DefaultSkeletonView;
    public static int Headline17B22L = R.style.Headline17B22L;
    public static int SnackbarText = R.style.SnackbarText;

}
