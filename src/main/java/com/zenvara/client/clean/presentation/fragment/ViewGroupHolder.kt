package com.zenvara.client.clean.presentation.fragment

import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Holds the activity's content view while its lifecycle is resumed and posts the keyboard state
 * (KeyboardStateLiveData) each time a layout pass changes it. Added by bindKeyboardStateEvents.
 */
class ViewGroupHolder(private val viewGroup: ViewGroup) : DefaultLifecycleObserver {

    private var lastState: KeyboardState? = null

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val state = if (viewGroup.isKeyboardOpen()) KeyboardState.OPEN else KeyboardState.CLOSED
        if (state != lastState) {
            lastState = state
            KeyboardStateLiveData.post(state)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        viewGroup.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    override fun onPause(owner: LifecycleOwner) {
        viewGroup.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
    }
}
