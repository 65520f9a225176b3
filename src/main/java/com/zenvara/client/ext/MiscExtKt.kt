package com.zenvara.client.ext

import android.content.Context
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.zenvara.client.R
import com.zenvara.client.features.location.models.BusyDistrict
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The app's map style from res/raw. Does nothing without a context.
 */
fun GoogleMap.applyMapStyle(context: Context?) {
    context ?: return
    setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.map_style))
}

/**
 * The RecyclerView a ViewPager2 keeps as its only child.
 */
fun ViewPager2.getRecyclerView(): RecyclerView = getChildAt(0) as RecyclerView

val MotionLayout.isAtEndState: Boolean
    get() = currentState == endState

/**
 * Replaces the first element equal to [old]; the list stays as it is when none is.
 */
fun <T> MutableList<T>.replaceItem(old: T, new: T): MutableList<T> = apply {
    val index = indexOf(old)
    if (index >= 0) set(index, new)
}

/**
 * Each word upper-cased at its start, words split by spaces or hyphens: "gluten-free" gives
 * "Gluten-Free".
 */
fun String.capitalizeAll(): String =
    split(" ").joinToString(" ") { word ->
        word.split("-").joinToString("-") { part -> part.replaceFirstChar { it.titlecase(Locale.getDefault()) } }
    }

fun BusyDistrict.toLatLng(): LatLng = LatLng(lat, lon)

/**
 * Delivers the next value only, then stops observing.
 */
fun <T> LiveData<T>.observeOnce(owner: LifecycleOwner, observer: (T) -> Unit) {
    observe(owner, object : Observer<T> {
        override fun onChanged(value: T) {
            removeObserver(this)
            observer(value)
        }
    })
}

/**
 * Passes on the source's values except null.
 */
fun <T : Any> LiveData<out T?>.nonNullMediator(): LiveData<T> = MediatorLiveData<T>().also { result ->
    result.addSource(this) { value: T? -> if (value != null) result.value = value }
}

/**
 * Collects [flow] while the fragment's view is at least started.
 */
fun <T> Fragment.observeFlow(flow: Flow<T>, action: suspend (T) -> Unit) {
    flow.flowWithLifecycle(viewLifecycleOwner.lifecycle)
        .onEach(action)
        .launchIn(viewLifecycleOwner.lifecycleScope)
}
