package app.ui.binding

import android.graphics.Color
import android.view.View
import com.zenvara.client.core.ext.asGradientDrawable
import com.zenvara.client.core.ext.getColorCompat

fun setBackgroundColorHex(
    view: View,
    color: String?,
) {
    // The color arrives as hex without '#'. Malformed text makes Color.parseColor throw
    // IllegalArgumentException.
    if (color.isNullOrEmpty()) return
    view.background
        .asGradientDrawable()
        .setColor(Color.parseColor("#$color"))
}

fun setBackgroundColorRes(
    view: View,
    colorRes: Int,
) {
    // 0 is never a valid resource id, so it means no color.
    if (colorRes == 0) return
    view.background
        .asGradientDrawable()
        .setColor(view.resources.getColorCompat(colorRes))
}

fun applyBackgroundColor(
    view: View,
    color: Int,
) {
    view.setBackgroundColor(color)
}
