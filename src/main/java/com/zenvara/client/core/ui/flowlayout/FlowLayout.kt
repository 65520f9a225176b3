/*
 * Arranges child views in rows that wrap, like words in a paragraph. onMeasure and onLayout walk
 * the visible children in the same order with the same rule: a child moves to a new line only when
 * the line already holds something and the child, margins included, would overflow the width
 * inside the padding. maxLines is the only state they share, and both must stop at the same line.
 * Children are measured with margins, so every child needs MarginLayoutParams; the layout-params
 * overrides at the end make sure of that.
 */
package com.zenvara.client.core.ui.flowlayout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import kotlin.math.max

/**
 * Lays its children out left to right, starting a new line when the next child (with its margins)
 * no longer fits the width. Used for badge, mark and choice rows.
 */
open class FlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Lines past this many are not shown: their children get no room.
     */
    private var maxLines = Int.MAX_VALUE

    /**
     * requestLayout runs measure and layout again, so the new limit changes both the size and
     * which children are placed.
     */
    fun setMaxLines(lines: Int) {
        maxLines = lines
        requestLayout()
    }

    /**
     * The size is the widest line plus the sum of the line heights, each line as tall as its
     * tallest child with margins, plus padding. Gone children take no room, and neither does any
     * line past maxLines.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        // With no width limit the wrap test never passes, so every child stays on one line.
        val maxWidth = if (widthMode == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE
        else MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        var lineWidth = 0
        var lineHeight = 0
        var usedWidth = 0
        var usedHeight = 0
        var lines = 1
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            // Each child is measured against the whole parent spec with nothing marked as used, so
            // a child's size does not depend on its neighbours.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val lp = child.layoutParams as MarginLayoutParams
            val childWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val childHeight = child.measuredHeight + lp.topMargin + lp.bottomMargin
            if (lineWidth > 0 && lineWidth + childWidth > maxWidth) {
                // The overflowing line is never added, so with maxLines = 1 in the example only
                // the first line's height counts. Children after the break are not measured again.
                if (++lines > maxLines) break
                usedWidth = max(usedWidth, lineWidth)
                usedHeight += lineHeight
                lineWidth = 0
                lineHeight = 0
            }
            lineWidth += childWidth
            lineHeight = max(lineHeight, childHeight)
        }
        // The line still open when the loop ends has not been added yet. Its width and height are
        // added here.
        usedWidth = max(usedWidth, lineWidth) + paddingLeft + paddingRight
        usedHeight += lineHeight + paddingTop + paddingBottom
        setMeasuredDimension(
            resolveSize(max(usedWidth, suggestedMinimumWidth), widthMeasureSpec),
            resolveSize(max(usedHeight, suggestedMinimumHeight), heightMeasureSpec)
        )
    }

    /**
     * Places the children with the same wrap rule as onMeasure, but against the width the view
     * actually got, from the left padding edge. Margins offset each child inside its slot.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val right = r - l - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var lineHeight = 0
        var lines = 1
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val lp = child.layoutParams as MarginLayoutParams
            val childWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin
            // Once lines has passed maxLines this stays true, so every later child goes through
            // the hidden branch.
            if (lines > maxLines || (x > paddingLeft && x + childWidth > right)) {
                if (++lines > maxLines) {
                    // A zero-size box at the origin leaves the child attached but with nothing to
                    // draw.
                    child.layout(0, 0, 0, 0)
                    continue
                }
                x = paddingLeft
                y += lineHeight
                lineHeight = 0
            }
            val left = x + lp.leftMargin
            val top = y + lp.topMargin
            child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
            x += childWidth
            lineHeight = max(lineHeight, child.measuredHeight + lp.topMargin + lp.bottomMargin)
        }
    }

    /**
     * Any other params type is replaced through generateLayoutParams, so the MarginLayoutParams
     * casts above always succeed.
     */
    override fun checkLayoutParams(p: ViewGroup.LayoutParams?) = p is LayoutParams

    override fun generateDefaultLayoutParams() =
        LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(attrs: AttributeSet?) = LayoutParams(context, attrs)

    override fun generateLayoutParams(p: ViewGroup.LayoutParams?) = LayoutParams(p)

    /**
     * Adds no fields. Its role is to carry margins under a type that checkLayoutParams accepts.
     */
    open class LayoutParams : MarginLayoutParams {
        constructor(width: Int, height: Int) : super(width, height)
        constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
        constructor(source: ViewGroup.LayoutParams?) : super(source)
    }
}
