/*
 * Exposes string resource IDs as mutable public static ints, most of them literals.
 */
package com.zenvara.client;

public abstract class StringResources {
    public static int checkout__table_size = 2131820544;
    public static int checkout__utensils = 2131820545;
    public static int discovery_filters__show_n_restaurants = 2131820546;
    public static int minutes = 2131820549;
    public static int rest_info__reviews = 2131820551;
    public static int reviews = 2131820552;
    public static int table_size = 2131820553;
    /**
     * Takes its value from R.string when the class is initialised, so it follows R, while the
     * literals above keep their written numbers.
     */
    public static int notifications__allow_notifications = R.string.notifications__allow_notifications;
}
