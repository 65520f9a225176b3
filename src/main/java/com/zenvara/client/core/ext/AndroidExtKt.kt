/*
 * Extension helpers that resolve colors, fonts and drawables from resources, convert dp values to
 * pixels, cast drawables to concrete types and parse strings into URIs. Fonts come from a context,
 * activity or fragment, and the fragment form goes through its activity. The top-level @JvmName
 * functions forward to the receiver forms for callers that pass every value as an argument.
 */
package com.zenvara.client.core.ext

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.util.TypedValue
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import kotlin.math.roundToInt

fun Resources.getColorCompat(@ColorRes id: Int): Int = ResourcesCompat.getColor(this, id, null)

/**
 * Density comes from Resources.getSystem(), so it is the device's, not any context override; at
 * density 2.0, 16 dp gives 32 px, rounded to the nearest whole pixel.
 */
inline fun Int.dpToPx(): Int =
  TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    toFloat(),
    Resources.getSystem().displayMetrics,
  ).roundToInt()

/**
 * The same conversion for callers that pass the value: dpToPx(16).
 */
@JvmName("dpToPxOf")
fun dpToPx(dp: Int): Int = dp.dpToPx()

/**
 * The !! turns a null result from ResourcesCompat.getFont into a NullPointerException.
 */
fun Context.getFontCompat(@FontRes id: Int): Typeface = ResourcesCompat.getFont(this, id)!!

/**
 * Draws the drawable at its intrinsic size into an ARGB_8888 bitmap for use as a map marker;
 * returns null when no drawable is found for the id.
 */
fun Resources.bitmapDescriptorFromDrawable(@DrawableRes id: Int): BitmapDescriptor? =
  ResourcesCompat.getDrawable(this, id, null)?.run {
    Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888).apply {
      val canvas = Canvas(this)
      // A drawable paints into its bounds, so they must span the whole canvas for the image to
      // fill the bitmap.
      setBounds(0, 0, canvas.width, canvas.height)
      draw(canvas)
    }.let(BitmapDescriptorFactory::fromBitmap)
  }

/**
 * The !! throws when the fragment has no activity, for example when it is detached.
 */
fun Fragment.getFontFromFragment(@FontRes id: Int): Typeface = activity!!.getFontFromActivity(id)

fun FragmentActivity.getFontFromActivity(@FontRes id: Int): Typeface = ResourcesCompat.getFont(this, id)!!

/**
 * Unchecked cast that throws ClassCastException when the drawable is of another type.
 */
inline fun Drawable.asAnimationDrawable(): AnimationDrawable = this as AnimationDrawable

inline fun Drawable.asGradientDrawable(): GradientDrawable = this as GradientDrawable

inline fun String.toUri(): Uri = Uri.parse(this)

/**
 * The dpToPx conversion read as a property: 16.dpToPx.
 */
val Int.dpToPx: Int
  get() = dpToPx()

/**
 * The same lookups for callers that pass the resources first.
 */
@JvmName("getColorCompatOf")
fun getColorCompat(resources: Resources, @ColorRes id: Int): Int = resources.getColorCompat(id)

@JvmName("bitmapDescriptorFromDrawableOf")
fun bitmapDescriptorFromDrawable(resources: Resources, @DrawableRes id: Int): BitmapDescriptor? =
  resources.bitmapDescriptorFromDrawable(id)

@JvmName("getFontFromFragmentOf")
fun getFontFromFragment(fragment: Fragment, @FontRes id: Int): Typeface = fragment.getFontFromFragment(id)
