/*
 * Maps string resource names to integer ids as public static fields. Because the fields are not
 * final, they are not compile-time constants and cannot be used as switch case labels, and any
 * assignment to one changes the id seen by every reader.
 */
package app.resources;

public abstract class StringResourceIds {

    /**
     * The abc_ ids run consecutively from 2131951617 to 2131951643, one per field in declaration
     * order.
     */
    public static int abc_action_bar_home_description = 2131951617;
    public static int abc_action_bar_up_description = 2131951618;
    public static int abc_action_menu_overflow_description = 2131951619;
    public static int abc_action_mode_done = 2131951620;
    public static int abc_activity_chooser_view_see_all = 2131951621;
    public static int abc_activitychooserview_choose_application = 2131951622;
    public static int abc_capital_off = 2131951623;
    public static int abc_capital_on = 2131951624;
    public static int abc_menu_alt_shortcut_label = 2131951625;
    public static int abc_menu_ctrl_shortcut_label = 2131951626;
    public static int abc_menu_delete_shortcut_label = 2131951627;
    public static int abc_menu_enter_shortcut_label = 2131951628;
    public static int abc_menu_function_shortcut_label = 2131951629;
    public static int abc_menu_meta_shortcut_label = 2131951630;
    public static int abc_menu_shift_shortcut_label = 2131951631;
    public static int abc_menu_space_shortcut_label = 2131951632;
    public static int abc_menu_sym_shortcut_label = 2131951633;
    public static int abc_prepend_shortcut_label = 2131951634;
    public static int abc_search_hint = 2131951635;
    public static int abc_searchview_description_clear = 2131951636;
    public static int abc_searchview_description_query = 2131951637;
    public static int abc_searchview_description_search = 2131951638;
    public static int abc_searchview_description_submit = 2131951639;
    public static int abc_searchview_description_voice = 2131951640;
    public static int abc_shareactionprovider_share_with = 2131951641;
    public static int abc_shareactionprovider_share_with_application = 2131951642;
    public static int abc_toolbar_collapse_description = 2131951643;
    /**
     * From here the ids are no longer consecutive: copy_toast_msg is 2131951812, and the next
     * field jumps to 2131951920. An id therefore cannot be worked out by counting fields.
     */
    public static int copy_toast_msg = 2131951812;
    public static int error_browser_not_found = 2131951920;
    public static int error_device_not_configured_for_deep_link = 2131951922;
    public static int error_request_code_invalid = 2131951924;
    public static int error_return_url_required = 2131951925;
    public static int fallback_menu_item_copy_link = 2131951988;
    public static int fallback_menu_item_open_in_browser = 2131951989;
    public static int fallback_menu_item_share_link = 2131951990;
    public static int search_menu_title = 2131952787;
    public static int status_bar_notification_info_overflow = 2131952824;
}
