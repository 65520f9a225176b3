/*
 * Exposes seven fixed integer resource IDs as mutable public static fields that callers read by
 * name, without creating an instance.
 */
package com.zenvara.client;

public abstract class DimenResources2 {
    public static int max_email = 2131427385;
    public static int max_first_name = 2131427386;
    public static int max_last_name = 2131427387;
    public static int max_note_length = 2131427388;
    public static int max_password = 2131427389;
    public static int min_password = 2131427390;
    public static int short_animation_time = 2131427412;
}
