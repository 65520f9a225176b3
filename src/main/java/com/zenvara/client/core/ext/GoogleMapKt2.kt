/*
 * Wraps animateCamera so a plain lambda runs when the animation finishes. Cancellation is ignored,
 * and a null lambda passes no callback at all.
 */
package com.zenvara.client.core.ext

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.GoogleMap

inline fun GoogleMap.animateCamera(
  cameraUpdate: CameraUpdate,
  noinline onFinish: (() -> Unit)?,
) = animateCamera(
  cameraUpdate,
  if (onFinish != null)
    object : GoogleMap.CancelableCallback {
      override fun onCancel() {}

      override fun onFinish() = onFinish.invoke()
    } else null
)
