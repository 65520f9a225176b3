/*
 * Exposes two consecutive mipmap resource IDs as mutable public static ints.
 */
package com.zenvara.client;

public abstract class MipmapResources {
    public static int ic_launcher = 2131689472;
    public static int ic_launcher_round = 2131689473;
}
