/*
 * Maps named array resources to integer identifiers held in non-final public static fields of an
 * abstract class, read by name.
 */
package com.zenvara.client;

public abstract class ArrayResources {
    public static int feedback_badge_txt = 2130903041;
    public static int feedback_negative_items = 2130903042;
    public static int feedback_neutral_items = 2130903043;
    public static int feedback_positive_items = 2130903044;
    public static int feedback_titles = 2130903045;
    public static int search_discovery__popular = 2130903046;
}
