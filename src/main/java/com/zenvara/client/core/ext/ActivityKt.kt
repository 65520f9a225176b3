/*
 * Extension helpers for a FragmentActivity that read window sizes and insets, hide the keyboard,
 * handle back presses, style the status bar and open the store listing. The status bar helpers all
 * write the same window flags, so whichever runs last sets the look.
 */
package com.zenvara.client.core.ext

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import androidx.activity.OnBackPressedCallback
import androidx.annotation.ColorInt
import androidx.core.app.ActivityOptionsCompat
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The first child of the android.R.id.content frame, which is the view given to setContentView;
 * null when nothing is set yet.
 */
val FragmentActivity.contentView: View?
    get() = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

/**
 * Height of the status bar as the window reports it; 0 before the window is attached.
 */
val FragmentActivity.statusBarHeight: Int
    get() = ViewCompat.getRootWindowInsets(window.decorView)
        ?.getInsets(WindowInsetsCompat.Type.statusBars())?.top ?: 0

/**
 * From API 30 the width comes from the current window metrics, and on older versions from the
 * default display; both are in pixels.
 */
@Suppress("DEPRECATION")
val FragmentActivity.screenWidth: Int
    get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        windowManager.currentWindowMetrics.bounds.width()
    } else {
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        displayMetrics.widthPixels
    }

/**
 * Returns a StateFlow that starts at null and gets the system bar insets once the listener is
 * attached inside lifecycleScope; with no content view it stays null.
 */
fun FragmentActivity.getSystemBarsInsetsAsFlow(): Flow<Insets?> {
    val state = MutableStateFlow<Insets?>(null)
    lifecycleScope.launch {
        val contentView = contentView ?: return@launch

        // The insets are returned unchanged, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(contentView) { v, insets ->
            state.apply {
                val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                if (value != systemBarsInsets)
                    update { systemBarsInsets }
            }
            insets
        }
    }

    return state.asStateFlow()
}

/**
 * Only a focused EditText loses focus; any other focused view is left alone.
 */
fun FragmentActivity.hideKeyboard() {
    if (currentFocus is EditText) {
        (currentFocus as EditText).setKeyboardVisible(false)

        currentFocus?.clearFocus()
    }
}

@Suppress("SameParameterValue")
fun FragmentActivity.addBackPressedCallback(action: () -> Unit) {
    // This activity is the lifecycle owner, so the callback is removed when the activity is
    // destroyed; while registered it is always enabled and takes every back press.
    onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            action()
        }
    })
}

@Suppress("DEPRECATION")
fun FragmentActivity.setStatusBarColor2(@ColorInt color: Int) {
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    // Lays content under the status bar and asks for dark icons whatever the color is.
    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    window.statusBarColor = color
}

@Suppress("DEPRECATION")
fun FragmentActivity.setTransparentStatusBar() {
    // Same layout as setStatusBarColor2 but without light icons; color 0 is fully transparent.
    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.statusBarColor = 0
}

fun FragmentActivity.resetStatusBarColor() {
    setStatusBarColor2(Color.WHITE)
}

fun FragmentActivity.openStoreListing() {
    try {
        // Tries the market: link with no transition animation; if no app handles it, opens the web
        // page for the same id.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.client")).toExternalIntent(),
                ActivityOptionsCompat.makeCustomAnimation(this, 0, 0).toBundle())
    } catch (e: ActivityNotFoundException) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.client")).toExternalIntent())
    }
}

/**
 * The same for callers that pass the activity: setStatusBarColor2(activity, color).
 */
@JvmName("setStatusBarColor2Of")
fun setStatusBarColor2(activity: FragmentActivity, @ColorInt color: Int) = activity.setStatusBarColor2(color)
