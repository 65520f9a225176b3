package com.zenvara.client.ext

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
