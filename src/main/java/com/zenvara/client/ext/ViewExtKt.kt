package com.zenvara.client.ext

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import com.zenvara.client.core.ui.DebouncedClickListener

/**
 * A null onClick still sets a listener, so the view becomes clickable.
 */
fun View.setDebouncedClickListener(onClick: (() -> Unit)?) {
    this.setOnClickListener(object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            onClick?.invoke()
        }
    })
}

/**
 * The same for callers that pass the view: setDebouncedClickListener(view) { ... }.
 */
@JvmName("setDebouncedClickListenerOf")
fun setDebouncedClickListener(view: View, onClick: (() -> Unit)?) = view.setDebouncedClickListener(onClick)

/**
 * Fades the view out and in [times] times in a row, 200 ms each way; it ends fully opaque.
 */
fun View.blink(times: Int) {
    ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0f).apply {
        duration = 200
        repeatMode = ValueAnimator.REVERSE
        repeatCount = times * 2 - 1
    }.start()
}
