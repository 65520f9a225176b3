/*
 * Draws a banner that spans the screen width at a fixed 200 dp height, loads its image through
 * Glide, and passes destination to onClick when tapped. The size is worked out once in dp,
 * converted to pixels for the Glide request, and also passed to the placeholder, so the loading,
 * failure and loaded states all share one box. A crossfade plugin animates the change from
 * placeholder to image.
 */
package com.zenvara.client.features.discovery.feed.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zenvara.client.ColorResources
import com.zenvara.client.core.ext.toPxInt
import com.zenvara.client.core.modifiers.clickableSingle
import com.zenvara.client.shared.glide.getRequestBuilder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.request.RequestOptions
import com.skydoves.landscapist.animation.crossfade.CrossfadePlugin
import com.skydoves.landscapist.components.rememberImageComponent
import com.skydoves.landscapist.glide.GlideImage

@Composable
fun SingleBanner(
    modifier: Modifier = Modifier,
    image: String,
    destination: String? = null,
    onClick: (String?) -> Unit,
) {
    // Width comes from the current configuration's screen width, so it changes with rotation or
    // window size, not with the caller's modifier.
    val width = (LocalConfiguration.current.screenWidthDp).dp
    val height = 200.dp

    // These pixel sizes are used only by the request override, so the FitCenter and then
    // CenterCrop transforms work on a bitmap requested at the banner's size.
    val widthPx = width.toPxInt()
    val heightPx = height.toPxInt()
    val requestBuilder = getRequestBuilder()

    // rememberImageComponent keeps the plugin list across recompositions instead of building it
    // again each time.
    val component = rememberImageComponent {
        +CrossfadePlugin()
    }

    // The caller's modifier comes first, so the fixed size and padding are applied after it.
    // destination goes to onClick unchanged, even when null.
    GlideImage(
        imageModel = { image },
        // Shared Modifiers
        modifier = modifier
            .size(width = width, height = height)
            .padding(vertical = 8.dp)
            .clickableSingle { onClick(destination) },
        // Component Params
        requestBuilder = requestBuilder,
        // Load the image at the banner's pixel size
        requestOptions = {
            RequestOptions()
                .override(widthPx, heightPx)
                .transform(
                    FitCenter(),
                    CenterCrop()
                )
        },
        component = component,
        loading = {
            Placeholder(width, height)
        },
        success = { _, painter ->
            Image(
                painter = painter,
                contentDescription = null
            )
        },
        failure = {
            Placeholder(width, height)
        },
    )
}

/**
 * Grey box shown both while loading and on failure, sized by the width and height the banner
 * passes in.
 */
@Composable
private fun Placeholder(width: Dp, height: Dp) {
    Box(
        modifier = Modifier.size(width, height)
            .background(colorResource(ColorResources.light_grey_c))
            .fillMaxWidth()
    )
}
