/*
 * Holds integer identifiers for named XML resources as public static fields of an abstract class;
 * values rise by one from motion_cancel_reason at 2132148228 to remote_config_defaults at
 * 2132148242, while file_paths, at 2132148224, sits four below the rest.
 */
package com.zenvara.client;

public abstract class XmlResources {
    public static int file_paths = 2132148224;
    public static int motion_cancel_reason = 2132148228;
    public static int motion_dish_details = 2132148229;
    public static int motion_dish_details_multiline_title = 2132148230;
    public static int motion_dp_settings = 2132148231;
    public static int motion_faq_category = 2132148232;
    public static int motion_faq_question = 2132148233;
    public static int motion_menu = 2132148234;
    public static int motion_menu_w_rest = 2132148235;
    public static int motion_modifiers_nested = 2132148236;
    public static int motion_modifiers_nested_multiline_title = 2132148237;
    public static int motion_order_completed = 2132148238;
    public static int motion_orders = 2132148239;
    public static int motion_settings = 2132148240;
    public static int network_security_config = 2132148241;
    public static int remote_config_defaults = 2132148242;
}
