package ui

import android.view.Window
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** Paints a window's navigation bar and later gives it back the colour it had before. */
class NavBarHandler(@ColorInt private val originalColor: Int) {

    fun applyTo(window: Window, @ColorRes colorRes: Int) {
        window.navigationBarColor = ContextCompat.getColor(window.context, colorRes)
    }

    fun restore(window: Window) {
        window.navigationBarColor = originalColor
    }
}
