/*
 * Fragment helpers for measuring a bottom sheet and for binding LiveData and back handling to the
 * view lifecycle, plus plain-function forms that take the fragment.
 */
package com.zenvara.client.core.ext

import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData

/**
 * Content view height minus the sheet's top on screen, e.g. height 2000 and top at 1400 give 600;
 * 0 without an activity or content view.
 */
fun Fragment.getBottomSheetOffset(bottomSheetView: View): Int {
    val locationOnScreen = IntArray(2)

    bottomSheetView.getLocationOnScreen(locationOnScreen)

    return activity?.contentView?.let {
        it.height - locationOnScreen[1]
    } ?: 0
}

fun Fragment.isViewReady() = context != null && view != null

/**
 * Uses viewLifecycleOwner, so call it only while the view exists; observing stops when the view is
 * destroyed.
 */
@Suppress("SameParameterValue")
fun <T> Fragment.observeLiveData(liveData: LiveData<T>, observer: (T) -> Unit) {
    liveData.observe(viewLifecycleOwner) { observer(it) }
}

@Suppress("SameParameterValue")
fun Fragment.addBackPressedCallback(action: () -> Unit) {
    // Removed together with the fragment's view, not with the fragment itself.
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            action()
        }
    })
}

/**
 * The same for callers that pass the fragment: observeLiveData(this, liveData) { ... }.
 */
@JvmName("observeLiveDataOf")
fun <T> observeLiveData(fragment: Fragment, liveData: LiveData<T>, observer: (T) -> Unit) =
    fragment.observeLiveData(liveData, observer)

@JvmName("addBackPressedCallbackOf")
fun addBackPressedCallback(fragment: Fragment, action: () -> Unit) = fragment.addBackPressedCallback(action)
