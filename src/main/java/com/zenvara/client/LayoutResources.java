/*
 * Exposes layout resource IDs as mutable public static int fields, each a literal with no R
 * reference. The entries fall into blocks by name prefix (activity_, dialog_, fragment_, list_ and
 * view_), and values rise through the whole file, so each block has its own numeric range. Gaps
 * between the blocks mean an ID cannot be worked out from a neighbour's value.
 */
package com.zenvara.client;

/**
 * Abstract and made of static members only, so no instance is needed to read an ID.
 */
public abstract class LayoutResources {
    /**
     * The nine activity_ IDs run consecutively from 2131558428 to 2131558436 in alphabetical name
     * order.
     */
    public static int activity_about = 2131558428;
    public static int activity_dietary_prefs = 2131558429;
    public static int activity_discovery = 2131558430;
    public static int activity_orders = 2131558431;
    public static int activity_payment = 2131558432;
    public static int activity_promotions = 2131558433;
    public static int activity_restaurant = 2131558434;
    public static int activity_settings = 2131558435;
    public static int activity_splash = 2131558436;
    /**
     * The dialog_ block starts at 2131558460, 24 above activity_splash, and runs without gaps to
     * 2131558469.
     */
    public static int dialog_checkout_note = 2131558460;
    public static int dialog_custom_tip = 2131558461;
    public static int dialog_dp_comment = 2131558462;
    public static int dialog_error = 2131558463;
    public static int dialog_faq = 2131558464;
    public static int dialog_no_connection = 2131558465;
    public static int dialog_note = 2131558466;
    public static int dialog_nps = 2131558467;
    public static int dialog_take_photo = 2131558468;
    public static int dialog_taxes = 2131558469;
    /**
     * After a jump from 2131558469 to 2131558482, the fragment_ IDs run with no skipped value up
     * to fragment_yelp at 2131558542, 61 fields in all.
     */
    public static int fragment_cancel_order_reason = 2131558482;
    public static int fragment_cart = 2131558483;
    public static int fragment_choose_method = 2131558484;
    public static int fragment_congrats = 2131558485;
    public static int fragment_country_codes = 2131558486;
    public static int fragment_country_codes_edit = 2131558487;
    public static int fragment_create_account_flow = 2131558488;
    public static int fragment_create_new_password = 2131558489;
    public static int fragment_developer = 2131558490;
    public static int fragment_discovery = 2131558491;
    public static int fragment_dish_details = 2131558492;
    /**
     * Values follow alphabetical name order, so fragment_dp_onboarding_start, at 2131558499, is
     * the last of the onboarding group rather than the first.
     */
    public static int fragment_dp_onboarding_allergies = 2131558493;
    public static int fragment_dp_onboarding_diet = 2131558494;
    public static int fragment_dp_onboarding_finish = 2131558495;
    public static int fragment_dp_onboarding_flow = 2131558496;
    public static int fragment_dp_onboarding_food = 2131558497;
    public static int fragment_dp_onboarding_note = 2131558498;
    public static int fragment_dp_onboarding_start = 2131558499;
    public static int fragment_dp_settings = 2131558500;
    public static int fragment_dp_start = 2131558501;
    public static int fragment_edit_account = 2131558502;
    public static int fragment_edit_email = 2131558503;
    public static int fragment_edit_name = 2131558504;
    public static int fragment_edit_password_new = 2131558505;
    public static int fragment_edit_password_verify = 2131558506;
    public static int fragment_edit_phone = 2131558507;
    public static int fragment_enter_email = 2131558508;
    public static int fragment_enter_name = 2131558509;
    public static int fragment_enter_password = 2131558510;
    public static int fragment_enter_phone = 2131558511;
    public static int fragment_faq_category = 2131558512;
    public static int fragment_faq_question = 2131558513;
    public static int fragment_faq_start = 2131558514;
    public static int fragment_feedback = 2131558515;
    public static int fragment_feedback_item = 2131558516;
    public static int fragment_loading = 2131558517;
    public static int fragment_location = 2131558518;
    public static int fragment_login_by_password = 2131558519;
    public static int fragment_login_by_social = 2131558520;
    public static int fragment_menu = 2131558521;
    public static int fragment_menu_search = 2131558522;
    public static int fragment_nested_modifiers = 2131558523;
    public static int fragment_no_email = 2131558524;
    public static int fragment_notifications = 2131558525;
    public static int fragment_nps_comment = 2131558526;
    public static int fragment_nps_finish = 2131558527;
    public static int fragment_nps_rate = 2131558528;
    public static int fragment_order_completed = 2131558529;
    public static int fragment_orders_list = 2131558530;
    public static int fragment_password_reset = 2131558531;
    public static int fragment_phone_verify = 2131558532;
    public static int fragment_phone_verify_edit = 2131558533;
    public static int fragment_policy = 2131558534;
    public static int fragment_product_schedule = 2131558535;
    public static int fragment_promotions = 2131558536;
    public static int fragment_referral = 2131558537;
    public static int fragment_restaurant_covers = 2131558538;
    public static int fragment_selector = 2131558539;
    public static int fragment_settings = 2131558540;
    public static int fragment_upcoming = 2131558541;
    public static int fragment_yelp = 2131558542;
    /**
     * The list_ IDs begin at 2131558587, 45 above fragment_yelp, and run consecutively to
     * 2131558619.
     */
    public static int list_cancel_order_footer = 2131558587;
    public static int list_cancel_order_item = 2131558588;
    public static int list_cart_item_mini = 2131558589;
    public static int list_category_empty_item = 2131558590;
    public static int list_category_item = 2131558591;
    public static int list_category_tab_item = 2131558592;
    public static int list_country_item = 2131558593;
    public static int list_dp_comment = 2131558594;
    public static int list_dp_item = 2131558595;
    public static int list_dp_onb_tile = 2131558596;
    public static int list_empty_space_item = 2131558597;
    public static int list_faq_item = 2131558598;
    public static int list_history_item = 2131558599;
    public static int list_menu_item = 2131558600;
    public static int list_modifiers_data_skeleton = 2131558601;
    public static int list_modifiers_header_data_skeleton = 2131558602;
    public static int list_modifiers_skeleton_section = 2131558603;
    public static int list_order_item = 2131558604;
    public static int list_order_title_item = 2131558605;
    public static int list_past_order_footer = 2131558606;
    public static int list_past_order_header = 2131558607;
    public static int list_past_order_item = 2131558608;
    public static int list_popular_category_product_item = 2131558609;
    public static int list_product_footer = 2131558610;
    public static int list_product_header = 2131558611;
    public static int list_product_item = 2131558612;
    public static int list_product_modifier_item = 2131558613;
    /**
     * The five list_search_menu_ entries take 2131558614 to 2131558618 in name order.
     */
    public static int list_search_menu_category_initial = 2131558614;
    public static int list_search_menu_category_search = 2131558615;
    public static int list_search_menu_menu_item = 2131558616;
    public static int list_search_menu_not_found = 2131558617;
    public static int list_search_menu_subtitle = 2131558618;
    public static int list_selector_type_item = 2131558619;
    /**
     * The view_ IDs start at 2131558691 but are not fully consecutive: 2131558697, 2131558698 and
     * 2131558708 are skipped.
     */
    public static int view_badge_feedback_small = 2131558691;
    public static int view_badge_item = 2131558692;
    public static int view_badge_item_text_only = 2131558693;
    public static int view_credit = 2131558694;
    public static int view_dp_item = 2131558695;
    public static int view_feedback_item = 2131558696;
    public static int view_map_info_window = 2131558699;
    public static int view_menu_item_skeleton = 2131558700;
    public static int view_menu_skeleton = 2131558701;
    public static int view_modifier_cb = 2131558702;
    public static int view_modifier_quantity = 2131558703;
    public static int view_modifier_rb = 2131558704;
    public static int view_restaurant_data_skeleton = 2131558705;
    public static int view_selected_restaurant = 2131558706;
    public static int view_selected_restaurant_item = 2131558707;
    public static int view_tax = 2131558709;
    /**
     * Highest layout ID. Like every field here it is not final, so a write anywhere would change
     * it for every later reader.
     */
    public static int view_upcoming_bottom_sheet = 2131558710;
}
