/*
 * Exposes navigation resource IDs as mutable public static ints that callers read by name, without
 * an instance.
 */
package com.zenvara.client;

public abstract class NavigationResources {
    /**
     * All 15 values run consecutively in name order, from 2131755008 to 2131755022, so the
     * nested_nav_ entries come after every nav_ entry.
     */
    public static int nav_dietary_prefs = 2131755008;
    public static int nav_discovery = 2131755009;
    public static int nav_faq = 2131755010;
    public static int nav_menu = 2131755011;
    public static int nav_nps = 2131755012;
    public static int nav_onboarding = 2131755013;
    public static int nav_onboarding_flow_login = 2131755014;
    public static int nav_onboarding_flow_registration = 2131755015;
    public static int nav_orders = 2131755016;
    public static int nav_payments = 2131755017;
    public static int nav_payments_add = 2131755018;
    public static int nav_promotions = 2131755019;
    public static int nav_settings = 2131755020;
    public static int nested_nav_create_account = 2131755021;
    public static int nested_nav_dp_onboarding = 2131755022;
}
