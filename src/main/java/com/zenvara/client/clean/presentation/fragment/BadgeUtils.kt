/*
 * Builds small text badges from BadgeItemTextOnlyBinding and places them in a FlowLayout.
 * composeTextBadge inflates a binding, styles it through bindBadgeBinding and returns its root.
 * addBadgeToFlowContainer then inserts any view, with 4 dp top and right margins by default, and
 * can replace an earlier badge that has the same tag. bindBadgeBinding can also restyle an already
 * inflated binding, because it sets every field on each call.
 */
package com.zenvara.client.clean.presentation.fragment

import app.ui.binding.setBackgroundColorHex
import app.ui.binding.setBackgroundColorRes
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import app.binding.BadgeItemTextOnlyBinding
import com.zenvara.client.ColorResources
import com.zenvara.client.core.ext.dpToPx
import com.zenvara.client.core.ext.getColorCompat
import com.zenvara.client.core.ui.flowlayout.FlowLayout
import com.zenvara.client.utils.RobotoFont

fun addBadgeToFlowContainer(
    container: FlowLayout,
    badge: View,
    tag: String? = null,
    index: Int = -1,
    height: Int? = null,
    topMargin: Int = 4.dpToPx,
    rightMargin: Int = 4.dpToPx,
) {
    // A null height gives wrap content; a given height is used as a pixel value.
    val lp = FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height ?: ViewGroup.LayoutParams.WRAP_CONTENT).apply {
       this.topMargin = topMargin
       this.rightMargin = rightMargin
    }
    // With a tag, any child that already carries it is removed first, so repeated calls with tag
    // "x" keep one badge per tag; without a tag, each call adds another view.
    if (tag != null) {
        container.findViewWithTag<View>(tag)?.let {
            container.removeView(it)
        }
        badge.tag = tag
    }
    // -1 appends at the end. Any other index counts positions after the old tagged badge has been
    // removed, so index 2 is the third child that remains.
    if (index != -1) {
        container.addView(badge, index, lp)
    } else {
        container.addView(badge, lp)
    }
}

fun bindBadgeBinding(
    context: Context,
    b: BadgeItemTextOnlyBinding,
    image: Int? = null,
    text: String,
    textSize: Int = 15,
    textColorInt: Int? = null,
    textGravity: Int = Gravity.CENTER,
    font: RobotoFont = RobotoFont.REGULAR,
    singleLine: Boolean? = null,
    backgroundColorRes: Int? = null,
    backgroundColor: String? = null,
    paddingStart: Int = 8.dpToPx,
    paddingTop: Int = 3.dpToPx,
    paddingEnd: Int = 8.dpToPx,
    paddingBottom: Int = 3.dpToPx
) {
    b.layout.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom)
    // A null image becomes 0, which setImageResource treats as no image, and the icon is then
    // hidden.
    val imageRes = image ?: 0
    b.ivIcon.setImageResource(imageRes)
    b.ivIcon.isVisible = imageRes != 0
    b.tvTitle.text = text
    b.tvTitle.isSingleLine = singleLine ?: false
    b.tvTitle.gravity = textGravity
    b.tvTitle.typeface = ResourcesCompat.getFont(context, font.id)
    // TextView.setTextSize(float) reads the value in sp, so the default 15 gives 15sp.
    b.tvTitle.textSize = textSize.toFloat()
    b.tvTitle.setTextColor(textColorInt ?: context.resources.getColorCompat(ColorResources.grey_b))
    // Both background setters run on every bind, the hex colour first and then the resource (0
    // when null).
    b.layout.setBackgroundColorHex(backgroundColor)
    b.layout.setBackgroundColorRes(backgroundColorRes ?: 0)
}

/**
 * Does not pass textGravity, font or singleLine, so those keep bindBadgeBinding's defaults:
 * centred, regular Roboto, not single-line.
 */
fun composeTextBadge(
    context: Context,
    image: Int? = null,
    text: String,
    textSize: Int = 15,
    textColorInt: Int? = null,
    backgroundColorRes: Int? = null,
    backgroundColor: String? = null,
    paddingStart: Int = 8.dpToPx,
    paddingTop: Int = 3.dpToPx,
    paddingEnd: Int = 8.dpToPx,
    paddingBottom: Int = 3.dpToPx
): View {
    // The binding is inflated without a parent, so the layout params come from whoever adds the
    // view, such as addBadgeToFlowContainer.
    val binding = BadgeItemTextOnlyBinding.inflate(LayoutInflater.from(context))
    bindBadgeBinding(
        context = context,
        b = binding,
        image = image,
        text = text,
        textSize = textSize,
        textColorInt = textColorInt,
        backgroundColorRes = backgroundColorRes,
        backgroundColor = backgroundColor,
        paddingStart = paddingStart,
        paddingTop = paddingTop,
        paddingEnd = paddingEnd,
        paddingBottom = paddingBottom
    )
    return binding.root
}
