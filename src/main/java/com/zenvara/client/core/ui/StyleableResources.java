/*
 * Copies styleable values from R.styleable into static fields. They form six int[] groups
 * (FlowLayout, FlowLayout_Layout, LoaderBubble, Loader, LoaderButton and SkeletonView), and each
 * int field's name begins with its group's name. Every value is copied once, when the class
 * initializes, so a field matches R.styleable only until it is reassigned.
 */
package com.zenvara.client.core.ui;

public abstract class StyleableResources {

    /**
     * FlowLayout_Layout_ fields come first. Their prefix also begins with FlowLayout_, so when
     * grouping by prefix, match the longer group name first.
     */
    public static int FlowLayout_Layout_android_layout_gravity = R.styleable.FlowLayout_Layout_android_layout_gravity;
    public static int FlowLayout_Layout_layout_newLine = R.styleable.FlowLayout_Layout_layout_newLine;
    public static int FlowLayout_Layout_layout_weight = R.styleable.FlowLayout_Layout_layout_weight;
    public static int FlowLayout_android_gravity = R.styleable.FlowLayout_android_gravity;
    public static int FlowLayout_android_orientation = R.styleable.FlowLayout_android_orientation;
    public static int FlowLayout_debugDraw = R.styleable.FlowLayout_debugDraw;
    public static int FlowLayout_itemSpacing = R.styleable.FlowLayout_itemSpacing;
    public static int FlowLayout_layoutDirection = R.styleable.FlowLayout_layoutDirection;
    public static int FlowLayout_lineSpacing = R.styleable.FlowLayout_lineSpacing;
    public static int FlowLayout_maxLines = R.styleable.FlowLayout_maxLines;
    public static int FlowLayout_removeNLastChars = R.styleable.FlowLayout_removeNLastChars;
    public static int FlowLayout_weightDefault = R.styleable.FlowLayout_weightDefault;
    /**
     * Each group lists its int fields before its int[] field, and here both FlowLayout arrays
     * close the block.
     */
    public static int[] FlowLayout = R.styleable.FlowLayout;
    public static int[] FlowLayout_Layout = R.styleable.FlowLayout_Layout;

    /**
     * LoaderBubble has a single int field, android_color.
     */
    public static int LoaderBubble_android_color = R.styleable.LoaderBubble_android_color;
    public static int[] LoaderBubble = R.styleable.LoaderBubble;

    /**
     * The underscore in Loader_ separates these fields from the LoaderBubble_ and LoaderButton_
     * fields.
     */
    public static int Loader_android_color = R.styleable.Loader_android_color;
    public static int Loader_bubbleMargin = R.styleable.Loader_bubbleMargin;
    public static int Loader_bubbleSize = R.styleable.Loader_bubbleSize;
    public static int Loader_changeOpacity = R.styleable.Loader_changeOpacity;
    public static int Loader_startScale = R.styleable.Loader_startScale;
    public static int[] Loader = R.styleable.Loader;

    /**
     * LoaderButton mixes android_-prefixed names with isLoading and textPaddingStart.
     */
    public static int LoaderButton_android_background = R.styleable.LoaderButton_android_background;
    public static int LoaderButton_android_enabled = R.styleable.LoaderButton_android_enabled;
    public static int LoaderButton_android_gravity = R.styleable.LoaderButton_android_gravity;
    public static int LoaderButton_android_text = R.styleable.LoaderButton_android_text;
    public static int LoaderButton_isLoading = R.styleable.LoaderButton_isLoading;
    public static int LoaderButton_textPaddingStart = R.styleable.LoaderButton_textPaddingStart;
    public static int[] LoaderButton = R.styleable.LoaderButton;

    /**
     * SkeletonView closes the list with three int fields and its array.
     */
    public static int SkeletonView_reflectionColor = R.styleable.SkeletonView_reflectionColor;
    public static int SkeletonView_skeletonColor = R.styleable.SkeletonView_skeletonColor;
    public static int SkeletonView_skeletonCornerRadius = R.styleable.SkeletonView_skeletonCornerRadius;
    public static int[] SkeletonView = R.styleable.SkeletonView;

}
