/*
 * Exposes one style resource ID as a mutable public static int.
 */
package com.zenvara.client;

public abstract class StyleResources2 {
    public static int map_style = 2131886135;
}
