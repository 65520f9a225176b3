/*
 * Exposes fifteen color resource ids as static int fields, each copied from its R.color entry when
 * the class initializes. The fields are not final, so an assignment anywhere changes what every
 * later reader sees. The class is abstract, so it cannot be instantiated.
 */
package com.zenvara.client.core.ui;

public abstract class ColorResources {

    public static int black = R.color.black;
    public static int black_transparent_15 = R.color.black_transparent_15;
    public static int blue = R.color.blue;
    public static int electric_violet = R.color.electric_violet;
    public static int flamingo = R.color.flamingo;
    public static int golden_fizz = R.color.golden_fizz;
    public static int grey_transparent_17 = R.color.grey_transparent_17;
    public static int light_grey_c = R.color.light_grey_c;
    public static int mid_grey = R.color.mid_grey;
    public static int paco = R.color.paco;
    public static int primary = R.color.primary;
    public static int red = R.color.red;
    public static int reward_earned_2 = R.color.reward_earned_2;
    public static int transparent = R.color.transparent;
    public static int white = R.color.white;

}
