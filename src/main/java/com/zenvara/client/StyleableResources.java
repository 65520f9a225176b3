/*
 * Pairs arrays of attribute identifiers with index fields: each int array lists one component's
 * attribute identifiers, and each Component_attribute int gives that attribute's position within
 * the matching array.
 */
package com.zenvara.client;

public abstract class StyleableResources {
    /**
     * Fields with no initializer hold Java's default 0, the first index; for example
     * LoaderSmiley_android_width is 0 and selects 16843097 from LoaderSmiley, while
     * LoaderSmiley_android_color at 1 selects 16843173.
     */
    public static int BlockingNestedScrollView_isScrollable;
    public static int CheckableButton_checked;
    public static int CheckableButton_textColorChecked = 1;
    public static int CheckableButton_textUnchecked = 2;
    public static int CollapsibleTextLayout_android_text;
    public static int CollapsibleTextLayout_collapsedTextColor = 1;
    public static int CollapsibleTextLayout_collapsedTextSize = 2;
    public static int CollapsibleTextLayout_expandedTextColor = 3;
    public static int CollapsibleTextLayout_expandedTextSize = 4;
    public static int DialogNavigator_android_name;
    public static int LabelledEditText_displayLabelHint;
    public static int LabelledEditText_label = 1;
    public static int LabelledEditText_labelGravity = 2;
    public static int LabelledEditText_labelPadding = 3;
    public static int LoaderBackView_isLoading;
    public static int LoaderSmiley_android_color = 1;
    public static int LoaderSmiley_android_strokeWidth = 2;
    public static int LoaderSmiley_android_width;
    /**
     * Array lengths bound the indexes: CollapsibleTextLayout has five entries for indexes 0 to 4,
     * while BlockingNestedScrollView, DialogNavigator and LoaderBackView have one entry each, so
     * only index 0 is valid for them.
     */
    public static int[] BlockingNestedScrollView = {2130969266};
    public static int[] CheckableButton = {2130968821, 2130969875, 2130969889};
    public static int[] CollapsibleTextLayout = {16843087, 2130968882, 2130968883, 2130969117, 2130969118};
    public static int[] DialogNavigator = {16842755};
    public static int[] LabelledEditText = {2130969050, 2130969302, 2130969304, 2130969305};
    public static int[] LoaderBackView = {2130969262};
    public static int[] LoaderSmiley = {16843097, 16843173, 16843783};
}
