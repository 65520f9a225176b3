/*
 * Shows one restaurant cover image, loaded by Glide from the url in the fragment arguments, in one
 * of two modes chosen by the is_detail flag. onCreateView reads the mode and uses it to pick the
 * view type, either a zoomable PhotoView or a plain AppCompatImageView. onViewCreated then uses
 * the same mode to pick the placeholder colour and bitmap transforms, so it relies on onCreateView
 * having run first. A host can read position and call zoomOut to reset a detail photo's zoom.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import com.zenvara.client.ColorResources
import com.zenvara.client.core.ext.getColorCompat
import com.zenvara.client.core.ext.isViewReady
import com.zenvara.client.core.ui.photo.PhotoView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import transformation.GradientTransformation

class RestaurantCoverItemFragment : Fragment() {
  companion object {
    const val URL = "url"
    const val POSITION = "position"
    const val IS_DETAIL = "is_detail"
  }

  private lateinit var imageView: ImageView

  private var isDetail = false

  var position = 0

  /**
   * Returns a new drawable on each call: black in detail mode, white otherwise. Called before
   * onCreateView has set isDetail, it gives white.
   */
  private fun getPlaceholderColor(): Drawable {
    val gradientDrawable = GradientDrawable().apply {
      setColor(resources.getColorCompat(if (isDetail) {
        ColorResources.black
      } else {
        ColorResources.white
      }))
    }
    return gradientDrawable
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // If the arguments bundle or a key is missing, detail mode stays off and position stays at 0.
    isDetail = arguments?.getBoolean(IS_DETAIL) ?: false
    position = arguments?.getInt(POSITION) ?: 0

    // In detail mode the placeholder is also set as a fixed background, so any area the FitCenter
    // image leaves uncovered shows black.
    imageView = if (isDetail) {
      PhotoView(inflater.context).apply {
        background = getPlaceholderColor()
      }
    } else {
      AppCompatImageView(inflater.context)
    }

    imageView.layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    return imageView
  }


  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // In the non-detail mode the gradient runs from the 10% to the 50% black-transparent colour,
    // listed after CenterCrop.
    val transforms: Array<BitmapTransformation> = if (isDetail) {
      arrayOf(FitCenter())
    } else {
      val fadeStart = resources.getColorCompat(ColorResources.black_transparent_10)
      val fadeEnd = resources.getColorCompat(ColorResources.black_transparent_50)

      // CenterCrop runs first, so the gradient is drawn over the already cropped bitmap and spans
      // exactly the visible area.
      arrayOf(
          CenterCrop(),
          GradientTransformation(fadeStart, fadeEnd)
      )
    }

    Glide.with(this)
        .load(arguments?.getString(URL))
        .placeholder(getPlaceholderColor())
        .transform(*transforms)
        .into(imageView)
  }

  // Resets a zoomed detail photo back to its minimum scale
  fun zoomOut() {
    // Does nothing for the plain image view or before the view is ready. The true flag animates
    // the return to minimum scale.
    if (imageView is PhotoView && isViewReady()) {
      val photoView = imageView as PhotoView
      photoView.attacher.run {
        setScale(minimumScale, true)
      }
    }
  }
}
