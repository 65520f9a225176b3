package com.zenvara.client.core.ext

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.inputmethod.InputMethodManager

inline fun View.performHaptic(feedbackConstant: Int) {
  performHapticFeedback(feedbackConstant)
}

fun View.fadeIn(duration: Long) = startAnimation(AlphaAnimation(0F, 1F).apply {
  this.duration = duration
  // Keeps the view drawn fully opaque after the animation ends. The view's alpha property itself
  // is not changed.
  fillAfter = true
})

inline fun View.hideKeyboard() = setKeyboardVisible(visible = false)

inline fun View.showKeyboard() = setKeyboardVisible(visible = true)


inline fun View.clearClickListener() = setOnClickListener(null)

fun View.setKeyboardVisible(visible: Boolean = true) {
  val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
  if (visible) {
    // The keyboard is shown only if the view actually takes focus.
    if (requestFocus()) inputManager.showSoftInput(this, 0)
  } else inputManager.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Sets only the margins given; the others keep their values. Does nothing when the layout params
 * carry no margins.
 */
fun View.setMargins(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) {
  val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
  start?.let { params.marginStart = it }
  top?.let { params.topMargin = it }
  end?.let { params.marginEnd = it }
  bottom?.let { params.bottomMargin = it }
  layoutParams = params
}

/**
 * Applies system-bar insets as padding, so the content stays clear of the bars. Sides not given
 * keep their padding.
 */
fun View.applyInsets(top: Int? = null, bottom: Int? = null) =
  setPadding(paddingLeft, top ?: paddingTop, paddingRight, bottom ?: paddingBottom)

/**
 * Height of the part of the view that is on screen; 0 when none of it is.
 */
fun visibleHeightOf(view: View): Int {
  val rect = Rect()
  return if (view.getGlobalVisibleRect(rect)) rect.height() else 0
}

/**
 * The same for callers that pass the view: hideKeyboard(view).
 */
@JvmName("hideKeyboardOf")
fun hideKeyboard(view: View) = view.hideKeyboard()
