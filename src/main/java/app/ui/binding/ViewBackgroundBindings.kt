/*
 * Extension helpers that recolor a view's background, either by tinting its existing drawable as a
 * GradientDrawable from a hex string or a color resource, or by replacing it with a plain color.
 */
package app.ui.binding

import android.graphics.Color
import android.view.View
import com.zenvara.client.core.ext.asGradientDrawable
import com.zenvara.client.core.ext.getColorCompat

fun View.setBackgroundColorHex(
    color: String?,
) {
    val view = this
    if (color.isNullOrEmpty()) return
    // A '#' is prepended, so the string must hold only the hex digits, such as ff0000.
    view.background
        .asGradientDrawable()
        .setColor(Color.parseColor("#$color"))
}

fun View.setBackgroundColorRes(
    colorRes: Int,
) {
    val view = this
    // Zero is treated as "no resource" and leaves the background unchanged.
    if (colorRes == 0) return
    view.background
        .asGradientDrawable()
        .setColor(view.resources.getColorCompat(colorRes))
}

fun View.applyBackgroundColor(
    color: Int,
) {
    val view = this
    view.setBackgroundColor(color)
}
