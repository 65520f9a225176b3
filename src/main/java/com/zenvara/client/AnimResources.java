/*
 * Holds integer identifiers for named animation resources as public static fields of an abstract
 * class, read by name without creating an instance.
 */
package com.zenvara.client;

public abstract class AnimResources {
    /**
     * The fields are not final, so they are not compile-time constants: each read happens at run
     * time, any assignment is seen by every later reader, and none can serve as a switch case
     * label.
     */
    public static int fade_in = 2130771996;
    public static int fade_out_fast = 2130771997;
    public static int fade_out_instant = 2130771998;
    public static int slide_in_left = 2130772026;
    public static int slide_in_left_dish = 2130772027;
    public static int slide_in_left_with_fade = 2130772028;
    public static int slide_in_right = 2130772029;
    public static int slide_in_right_dish = 2130772030;
    public static int slide_in_up = 2130772031;
    public static int slide_in_up_long = 2130772032;
    public static int slide_out_down = 2130772033;
    public static int slide_out_left = 2130772034;
    public static int slide_out_left_dish = 2130772035;
    public static int slide_out_left_with_fade = 2130772036;
    public static int slide_out_right = 2130772037;
    public static int slide_out_right_dish = 2130772038;
    public static int stay = 2130772039;
}
