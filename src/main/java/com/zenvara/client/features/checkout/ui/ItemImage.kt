/*
 * Shows an order item's thumbnail in a square box of sizeDp, inset by 8dp vertically. Items with
 * an image are loaded through Glide with a crossfade, and a placeholder shows while loading or
 * after a failure. A quantity badge is laid over the image only when the quantity is above one.
 * Items without an image show the quantity block alone. getRequestOptions decodes at sizePx with
 * center crop and rounded corners, so sizeDp and sizePx should describe the same size.
 */
package com.zenvara.client.features.checkout.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.zenvara.client.R
import com.zenvara.client.core.models.order.OrderItem
import com.zenvara.client.core.ui.ImagePlaceholder
import com.zenvara.client.shared.glide.getRequestBuilder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.skydoves.landscapist.animation.crossfade.CrossfadePlugin
import com.skydoves.landscapist.components.rememberImageComponent
import com.skydoves.landscapist.glide.GlideImage
import images.ImageUrlBuilder

@Composable
fun ItemImage(modifier: Modifier = Modifier, item: OrderItem, sizeDp: Dp, sizePx: Int) {
   // TopStart alignment stacks the children in declaration order, so a QuantityBlock declared
   // after GlideImage is drawn over it.
   Box(
      modifier = modifier
         .padding(vertical = 8.dp)
         .size(sizeDp),
      contentAlignment = Alignment.TopStart
   ) {
      if (item.hasImage) {
         // The URL is always built with the fixed "56x56" argument, whatever sizeDp is; sizePx
         // then sets the decoded size through the request options.
         GlideImage(
            imageModel = { ImageUrlBuilder.build(item.productCover, "56x56") },
            requestBuilder = getRequestBuilder(),
            requestOptions = getRequestOptions(sizePx),
            component = rememberImageComponent {
               +CrossfadePlugin()
            },
            loading = {
               ImagePlaceholder(width = sizeDp, height = sizeDp)
            },
            success = { _, painter ->
               Image(painter = painter, contentDescription = null)
            },
            failure = {
               ImagePlaceholder(width = sizeDp, height = sizeDp)
            }
         )

         // A quantity of 1 leaves the image uncovered. For 3, an opaque block filling the box is
         // drawn on top.
         if (item.quantity > 1) {
            QuantityBlock(
               modifier = Modifier.fillMaxSize(), quantity = item.quantity, isTransparent = false
            )
         }
      } else {
         // With no image, the block fills the box for every quantity, including 1, and relies on
         // QuantityBlock's default transparency.
         QuantityBlock(modifier = Modifier.fillMaxSize(), quantity = item.quantity)
      }
   }
}

// Glide options: fixed size, center crop with rounded corners, no animation
@Composable
private fun getRequestOptions(size: Int): @Composable () -> RequestOptions = {
   val resources = LocalView.current.resources
   RequestOptions()
      .override(size)
      .transform(
         CenterCrop(),
         RoundedCorners(resources.getDimensionPixelSize(R.dimen.place_cover_radius))
      )
      .dontAnimate()
}
