/*
 * Exposes drawable resource IDs as public static int fields, most of them fixed literals and two
 * copied from R.drawable when the class is initialised. Callers read a field by name, and the
 * class has no methods and no other state. The fields are not final, so they are not compile-time
 * constants: they cannot be used as switch case labels, and any code can overwrite one, which
 * changes the ID every later reader sees. Literal values rise in declaration order but with gaps,
 * so no ID can be worked out from a neighbour's value.
 */
package com.zenvara.client;

/**
 * Declared abstract, so it cannot be created with new, and with only static members no instance is
 * needed.
 */
public abstract class DrawableResources {
    /**
     * Start of the ascending run: each literal value below is larger than the literal declared
     * before it, for example 2131230858 after 2131230857, though the step is not always one.
     */
    public static int allset_logo_129_x_24_white = 2131230857;
    public static int athens_gray_bubble_rounded = 2131230858;
    /**
     * b_minus and b_plus each have siblings with state suffixes such as _active and _inactive, and
     * each sibling has its own value. Nothing in this class links a base ID to its variants, so
     * callers pick the variant themselves.
     */
    public static int b_minus = 2131230861;
    public static int b_minus_active = 2131230862;
    public static int b_minus_inactive = 2131230863;
    public static int b_plus = 2131230864;
    public static int b_plus_active = 2131230865;
    /**
     * b_plus_empty and b_plus_empty_inactive sit between b_plus_active and b_plus_inactive because
     * the values here follow name order, not grouping by suffix.
     */
    public static int b_plus_empty = 2131230866;
    public static int b_plus_empty_inactive = 2131230867;
    public static int b_plus_inactive = 2131230868;
    /**
     * The eight bg_ entries hold consecutive values, from 2131230869 to 2131230876.
     */
    public static int bg_dietary = 2131230869;
    public static int bg_experience = 2131230870;
    public static int bg_nps_rate = 2131230871;
    public static int bg_nps_rate_item = 2131230872;
    public static int bg_order_tooltip = 2131230873;
    public static int bg_order_tooltip_solid = 2131230874;
    public static int bg_upcoming_promo = 2131230875;
    public static int bg_upcoming_promo_primary = 2131230876;
    public static int black_gradient = 2131230877;
    /**
     * The jump from black_gradient at 2131230877 to 2131230887 shows that values are not packed,
     * so adding one to a field does not give the next field's ID.
     */
    public static int cashback = 2131230887;
    /**
     * cb_orange has _off and _on companions at the next two values, 2131230889 and 2131230890, and
     * rb_orange further down repeats the same three-part pattern.
     */
    public static int cb_orange = 2131230888;
    public static int cb_orange_off = 2131230889;
    public static int cb_orange_on = 2131230890;
    /**
     * The numbered suffixes 1 to 3 are three unrelated fields, 2131230938 to 2131230940, not an
     * indexable array, so code that picks one by number has to map the number to a field itself.
     */
    public static int counter_bubble_rounded1 = 2131230938;
    public static int counter_bubble_rounded2 = 2131230939;
    public static int counter_bubble_rounded3 = 2131230940;
    public static int cover_item_dim = 2131230941;
    public static int cover_item_no_cover = 2131230942;
    public static int cover_mini_item_no_cover = 2131230943;
    public static int cover_placeholder = 2131230944;
    public static int cover_placeholder2 = 2131230945;
    public static int cursor = 2131230946;
    public static int dietary_screen_big = 2131230952;
    public static int dietary_screen_big_2 = 2131230953;
    /**
     * dp_gray_bubble_rounded and its _checked and _unchecked forms take 2131230954 to 2131230956,
     * and gray_bubble_rounded below has the same three forms at 2131231290 to 2131231292.
     */
    public static int dp_gray_bubble_rounded = 2131230954;
    public static int dp_gray_bubble_rounded_checked = 2131230955;
    public static int dp_gray_bubble_rounded_unchecked = 2131230956;
    /**
     * The value jumps from 2131230956 to 2131231285, a step of 329 and the largest between
     * neighbouring literal fields in this class.
     */
    public static int g_10_g_10_4 = 2131231285;
    public static int gray_bubble_rounded = 2131231290;
    public static int gray_bubble_rounded_checked = 2131231291;
    public static int gray_bubble_rounded_unchecked = 2131231292;
    public static int grey_background_round = 2131231293;
    /**
     * The ic_ entries form the longest run, from 2131231294 to 2131231446. Some values are
     * skipped, for example 2131231300 between ic_arrow_back at 2131231299 and ic_arrow_down at
     * 2131231301.
     */
    public static int ic_add_item = 2131231294;
    public static int ic_allset_logo = 2131231295;
    public static int ic_amex = 2131231296;
    public static int ic_applepay = 2131231297;
    public static int ic_arrow = 2131231298;
    public static int ic_arrow_back = 2131231299;
    public static int ic_arrow_down = 2131231301;
    public static int ic_arrow_gray = 2131231302;
    public static int ic_arrow_next = 2131231303;
    public static int ic_arrow_right = 2131231304;
    public static int ic_arrow_up = 2131231305;
    public static int ic_back = 2131231306;
    public static int ic_back_white_2 = 2131231309;
    public static int ic_cashback = 2131231317;
    public static int ic_check_orange = 2131231318;
    public static int ic_check_white_vector = 2131231319;
    public static int ic_checkmark_circle_fill = 2131231320;
    public static int ic_chevron = 2131231321;
    public static int ic_clear = 2131231322;
    public static int ic_clear_transparent_core = 2131231325;
    public static int ic_clock = 2131231326;
    public static int ic_clock_s = 2131231328;
    public static int ic_close = 2131231329;
    public static int ic_close_2 = 2131231330;
    public static int ic_close_2_dark = 2131231331;
    public static int ic_close_gray = 2131231332;
    public static int ic_close_gray_small = 2131231333;
    public static int ic_close_white = 2131231334;
    public static int ic_delete_2 = 2131231335;
    public static int ic_dinersclub = 2131231336;
    public static int ic_directions = 2131231337;
    public static int ic_directions_24 = 2131231338;
    public static int ic_discover = 2131231339;
    public static int ic_dish_16 = 2131231340;
    public static int ic_drop = 2131231341;
    public static int ic_edit = 2131231342;
    public static int ic_edit_2 = 2131231343;
    public static int ic_email_primary = 2131231344;
    public static int ic_exclusion = 2131231345;
    public static int ic_exclusion_white = 2131231346;
    public static int ic_filter = 2131231347;
    public static int ic_foryou = 2131231350;
    public static int ic_foryou_red = 2131231351;
    public static int ic_frame_location = 2131231352;
    public static int ic_gift = 2131231353;
    public static int ic_gift_white = 2131231354;
    public static int ic_glutenfree_16 = 2131231355;
    public static int ic_googlepay = 2131231356;
    public static int ic_halal_16 = 2131231357;
    public static int ic_info = 2131231358;
    public static int ic_info_red = 2131231359;
    public static int ic_info_vector = 2131231360;
    public static int ic_info_vector_white = 2131231361;
    public static int ic_info_white = 2131231362;
    public static int ic_infoalarm = 2131231363;
    public static int ic_infoalarm_v_2 = 2131231364;
    public static int ic_jcb = 2131231365;
    public static int ic_kosher_16 = 2131231367;
    /**
     * These two are drawable IDs with values of their own, different from
     * MipmapResources.ic_launcher at 2131689472, so a shared name prefix across these classes does
     * not mean a shared value.
     */
    public static int ic_launcher_background = 2131231368;
    public static int ic_launcher_foreground = 2131231369;
    public static int ic_location_black = 2131231370;
    public static int ic_location_grey = 2131231371;
    public static int ic_location_primary = 2131231372;
    public static int ic_logo_apple = 2131231373;
    public static int ic_logo_facebook = 2131231374;
    public static int ic_logo_fb = 2131231375;
    public static int ic_logo_google = 2131231376;
    public static int ic_logo_instagram = 2131231377;
    public static int ic_logo_symbol = 2131231378;
    public static int ic_logo_twitter = 2131231379;
    public static int ic_map_s = 2131231383;
    public static int ic_mastercard = 2131231384;
    public static int ic_medium = 2131231385;
    public static int ic_menu = 2131231386;
    public static int ic_menu_v_2 = 2131231387;
    public static int ic_message = 2131231388;
    public static int ic_message_disabled = 2131231389;
    public static int ic_minus_w = 2131231390;
    public static int ic_notes = 2131231395;
    public static int ic_notification = 2131231396;
    public static int ic_order = 2131231397;
    public static int ic_paypal = 2131231398;
    public static int ic_phone_24 = 2131231399;
    public static int ic_plus = 2131231400;
    public static int ic_plus_w = 2131231401;
    public static int ic_plus_whiten = 2131231402;
    public static int ic_promo_16 = 2131231403;
    public static int ic_promocode = 2131231404;
    public static int ic_promocode_2 = 2131231405;
    public static int ic_quantity_minus = 2131231406;
    public static int ic_quantity_plus = 2131231407;
    public static int ic_rounded_quantity_bg = 2131231408;
    public static int ic_search = 2131231409;
    public static int ic_search_2 = 2131231410;
    public static int ic_search_3 = 2131231411;
    public static int ic_search_3_with_gradient = 2131231412;
    public static int ic_search_gray = 2131231414;
    public static int ic_selector_24 = 2131231415;
    public static int ic_share = 2131231416;
    /**
     * The six ic_smile_ fields take 2131231417 to 2131231422 in suffix order: 0_0, 0_1, 1_0, 1_1,
     * 2_0, 2_1. For example, ic_smile_1_1 is 2131231420.
     */
    public static int ic_smile_0_0 = 2131231417;
    public static int ic_smile_0_1 = 2131231418;
    public static int ic_smile_1_0 = 2131231419;
    public static int ic_smile_1_1 = 2131231420;
    public static int ic_smile_2_0 = 2131231421;
    public static int ic_smile_2_1 = 2131231422;
    public static int ic_unionpay = 2131231423;
    public static int ic_unknown = 2131231424;
    public static int ic_utensils = 2131231425;
    public static int ic_vegan_16 = 2131231426;
    public static int ic_vegetarian_16 = 2131231427;
    public static int ic_visa = 2131231428;
    public static int ic_walk_gray = 2131231429;
    public static int ic_yelp_logo_small = 2131231430;
    /**
     * The whole-step and _half stars fields alternate in rising order, so ic_yelp_stars_2 is
     * 2131231435 and ic_yelp_stars_2_half is 2131231436. Level 0 has only a whole-step field, and
     * level 5 has no _half field.
     */
    public static int ic_yelp_star_0_sk = 2131231431;
    public static int ic_yelp_stars_0 = 2131231432;
    public static int ic_yelp_stars_1 = 2131231433;
    public static int ic_yelp_stars_1_half = 2131231434;
    public static int ic_yelp_stars_2 = 2131231435;
    public static int ic_yelp_stars_2_half = 2131231436;
    public static int ic_yelp_stars_3 = 2131231437;
    public static int ic_yelp_stars_3_half = 2131231438;
    public static int ic_yelp_stars_4 = 2131231439;
    public static int ic_yelp_stars_4_half = 2131231440;
    public static int ic_yelp_stars_5 = 2131231441;
    /**
     * The five progress fields take consecutive values from 2131231442 to 2131231446, in the same
     * order as their numeric suffixes.
     */
    public static int ic_yelp_stars_progress_1 = 2131231442;
    public static int ic_yelp_stars_progress_2 = 2131231443;
    public static int ic_yelp_stars_progress_3 = 2131231444;
    public static int ic_yelp_stars_progress_4 = 2131231445;
    public static int ic_yelp_stars_progress_5 = 2131231446;
    /**
     * img_at_3_logo_9 sorts by name before every img_wt_ field, so its value, 2131231447, is lower
     * than those of img_wt_3_logo_1 to img_wt_3_logo_8.
     */
    public static int img_at_3_logo_9 = 2131231447;
    public static int img_notification = 2131231448;
    public static int img_wt_1_1 = 2131231449;
    public static int img_wt_1_2_b = 2131231450;
    public static int img_wt_1_3 = 2131231451;
    public static int img_wt_2_1 = 2131231452;
    public static int img_wt_2_2_b = 2131231453;
    public static int img_wt_2_3 = 2131231454;
    public static int img_wt_3_2_b = 2131231455;
    public static int img_wt_3_logo_1 = 2131231456;
    public static int img_wt_3_logo_2 = 2131231457;
    public static int img_wt_3_logo_3 = 2131231458;
    public static int img_wt_3_logo_4 = 2131231459;
    public static int img_wt_3_logo_5 = 2131231460;
    public static int img_wt_3_logo_6 = 2131231461;
    public static int img_wt_3_logo_7 = 2131231462;
    public static int img_wt_3_logo_8 = 2131231463;
    /**
     * img_wt_4_1, at 2131231464, is the last literal before the two fields that read from R.
     */
    public static int img_wt_4_1 = 2131231464;
    /**
     * Unlike its neighbours, this field takes its value from R.drawable when the class is
     * initialised, so it follows whatever ID R holds, while the literal fields keep the numbers
     * written here.
     */
    public static int img_wt_3_logo_at = R.drawable.img_wt_3_logo_at;
    /**
     * Read from R.drawable in the same way as the field above. Its name breaks the img_wt_3_logo_
     * pattern, which keeps it out of the alphabetical position the literals follow.
     */
    public static int cilc_wt_3_logo_circle_7 = R.drawable.cilc_wt_3_logo_circle_7;
    /**
     * Literal values resume at 2131231553, higher than every literal declared before the two R
     * references.
     */
    public static int launch_screen = 2131231553;
    public static int line_progress = 2131231554;
    public static int mid_gray_bubble_rounded = 2131231577;
    public static int my_location = 2131231615;
    public static int orange_button_round = 2131231631;
    public static int orange_button_round_border = 2131231632;
    public static int orange_button_rounded = 2131231633;
    public static int orange_text_button = 2131231634;
    public static int order_completed_button_round = 2131231635;
    public static int order_orange_button_round = 2131231636;
    public static int order_white_button_round = 2131231637;
    public static int pb_cycled = 2131231642;
    public static int pb_promo = 2131231643;
    /**
     * Eleven pin categories each have four fields in a fixed order: default, default_closed,
     * selected, selected_closed. Together they make 44 consecutive values from 2131231644 to
     * 2131231687. For example, pin_pizza_default is 2131231664, so pin_pizza_selected is
     * 2131231666.
     */
    public static int pin_cafe_default = 2131231644;
    public static int pin_cafe_default_closed = 2131231645;
    public static int pin_cafe_selected = 2131231646;
    public static int pin_cafe_selected_closed = 2131231647;
    public static int pin_cupcake_default = 2131231648;
    public static int pin_cupcake_default_closed = 2131231649;
    public static int pin_cupcake_selected = 2131231650;
    public static int pin_cupcake_selected_closed = 2131231651;
    public static int pin_fastfood_default = 2131231652;
    public static int pin_fastfood_default_closed = 2131231653;
    public static int pin_fastfood_selected = 2131231654;
    public static int pin_fastfood_selected_closed = 2131231655;
    public static int pin_juice_default = 2131231656;
    public static int pin_juice_default_closed = 2131231657;
    public static int pin_juice_selected = 2131231658;
    public static int pin_juice_selected_closed = 2131231659;
    public static int pin_mexican_default = 2131231660;
    public static int pin_mexican_default_closed = 2131231661;
    public static int pin_mexican_selected = 2131231662;
    public static int pin_mexican_selected_closed = 2131231663;
    public static int pin_pizza_default = 2131231664;
    public static int pin_pizza_default_closed = 2131231665;
    public static int pin_pizza_selected = 2131231666;
    public static int pin_pizza_selected_closed = 2131231667;
    public static int pin_poke_default = 2131231668;
    public static int pin_poke_default_closed = 2131231669;
    public static int pin_poke_selected = 2131231670;
    public static int pin_poke_selected_closed = 2131231671;
    public static int pin_restaurant_default = 2131231672;
    public static int pin_restaurant_default_closed = 2131231673;
    public static int pin_restaurant_selected = 2131231674;
    public static int pin_restaurant_selected_closed = 2131231675;
    public static int pin_salad_default = 2131231676;
    public static int pin_salad_default_closed = 2131231677;
    public static int pin_salad_selected = 2131231678;
    public static int pin_salad_selected_closed = 2131231679;
    public static int pin_sandwich_default = 2131231680;
    public static int pin_sandwich_default_closed = 2131231681;
    public static int pin_sandwich_selected = 2131231682;
    public static int pin_sandwich_selected_closed = 2131231683;
    public static int pin_sushi_default = 2131231684;
    public static int pin_sushi_default_closed = 2131231685;
    public static int pin_sushi_selected = 2131231686;
    public static int pin_sushi_selected_closed = 2131231687;
    public static int popular_background = 2131231688;
    public static int promo_bubble = 2131231689;
    /**
     * rb_orange, rb_orange_off and rb_orange_on take three consecutive values, in the same pattern
     * as cb_orange.
     */
    public static int rb_orange = 2131231690;
    public static int rb_orange_off = 2131231691;
    public static int rb_orange_on = 2131231692;
    public static int referral = 2131231693;
    public static int round_button = 2131231694;
    public static int rounded_bubble = 2131231695;
    public static int rounded_bubble_feedback = 2131231696;
    public static int rounded_bubble_small_padding = 2131231697;
    public static int shade_down = 2131231698;
    public static int shade_up = 2131231699;
    public static int statusbar_shadow = 2131231700;
    /**
     * 2131231701 to 2131231703 are skipped between statusbar_shadow and user_picture_placeholder.
     */
    public static int user_picture_placeholder = 2131231704;
    public static int violet_bubble_rounded = 2131231705;
    public static int white_all_rounded = 2131231706;
    public static int white_bubble_rounded_12 = 2131231707;
    public static int white_button_circle_20 = 2131231708;
    public static int white_button_round = 2131231709;
    public static int white_button_rounded = 2131231710;
    public static int white_gradient_down = 2131231711;
    /**
     * 2131231712 is skipped between white_gradient_down and white_rounded_shadow.
     */
    public static int white_rounded_shadow = 2131231713;
    public static int white_top_rounded = 2131231714;
    /**
     * Highest literal in this class. Like every field here it is non-final, so any code that
     * reassigns it changes the value all later readers get.
     */
    public static int yelp_animation = 2131231715;
}
