/*
 * Provides composable factories for Glide bitmap request builders and request options built from
 * Android resource ids. Both return lambdas, so context, view and resources are read when the
 * lambda runs inside composition. getRequestOptions resolves dimension ids to pixels, then chains
 * sizing, placeholder and crop transforms.
 */
package com.zenvara.client.shared.glide

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

/**
 * dontAnimate turns off Glide's transition, so bitmaps appear without a fade.
 */
@Composable
fun getRequestBuilder(): @Composable () -> RequestBuilder<*> = {
    Glide.with(LocalContext.current).asBitmap().dontAnimate()
}

@Composable
fun getRequestOptions(
    @DimenRes widthRes: Int? = null,
    @DimenRes heightRes: Int? = null,
    @DrawableRes placeholder: Int? = null,
    @DimenRes cornerRadiusRes: Int? = null,
): @Composable () -> RequestOptions = {
    LocalView.current.resources.run {
        // A null id skips the lookup; getDimensionPixelSize yields whole pixels.
        val width = widthRes?.let { getDimensionPixelSize(it) }
        val height = heightRes?.let { getDimensionPixelSize(it) }
        val cornerRadiusPx = cornerRadiusRes?.let { getDimensionPixelSize(it) }

        RequestOptions().run {
            // Sizing needs both values: a width with a null height leaves Glide's default size.
            if (width != null && height != null) override(width, height) else this
        }.run {
            if (placeholder != null) placeholder(placeholder) else this
        }.run {
            // Without a corner radius only CenterCrop is applied. With one, CenterCrop and RoundedCorners are applied
            // together.
            if (cornerRadiusPx == null)
                transform(CenterCrop())
            else transform(
                CenterCrop(),
                RoundedCorners(cornerRadiusPx)
            )
        }
    }
}
