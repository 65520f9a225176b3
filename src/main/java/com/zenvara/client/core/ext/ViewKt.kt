package com.zenvara.client.core.ext

import android.content.Context
import android.view.View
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


inline fun View.clearClickListener() = setOnClickListener(null)

fun View.setKeyboardVisible(visible: Boolean = true) {
  val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
  if (visible) {
    // The keyboard is shown only if the view actually takes focus.
    if (requestFocus()) inputManager.showSoftInput(this, 0)
  } else inputManager.hideSoftInputFromWindow(windowToken, 0)
}
