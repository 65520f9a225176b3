/*
 * Glide-based loaders that fetch remote images into ImageViews, plus an avatar loader that can
 * fall back to a generated drawable. Most loaders return early on a null URL, pass it through
 * ImageUrlBuilder together with the view's tag, and cross-fade the result in. The cover and item
 * loaders also request a fixed pixel size from dimension resources, center-crop, round the corners
 * and show a cover placeholder. loadPlaceCover and loadRestCover compute their sizes and then hand
 * off to a shared private helper. The overlay variants add a translucent color layer after
 * cropping and rounding.
 */
package app.ui.binding

import android.view.ViewGroup
import android.widget.ImageView
import images.ImageUrlBuilder
import com.zenvara.client.DimenResources
import com.zenvara.client.ColorResources
import com.zenvara.client.DrawableResources
import com.zenvara.client.core.ext.getColorCompat
import com.zenvara.client.core.models.user.User
import com.zenvara.client.utils.PhotoUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import transformations.ColorOverlayTransformation

fun ImageView.loadImage(
    url: String?,
) {
    val view = this
    // Only null is skipped, so an empty string still reaches the URL builder. No size override or
    // placeholder is set, so Glide sizes the image to the view.
    if (url != null) {
        Glide
            .with(view)
            .load(ImageUrlBuilder.buildImageUrl(url, view.tag?.toString()))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(view)
    }
}

fun ImageView.loadCartItemImage(
    url: String?,
) {
    val view = this
    // Null and empty URLs both return early, leaving whatever image the view already shows.
    if (url.isNullOrEmpty()) return
    // The image is requested as a square of cart_item_mini_size pixels. CenterCrop runs before
    // RoundedCorners, so the corners are cut on the cropped square.
    val size = view.resources.getDimensionPixelSize(DimenResources.cart_item_mini_size)
    Glide
        .with(view)
        .load(ImageUrlBuilder.buildImageUrl(url, view.tag?.toString()))
        .override(size, size)
        .transform(
            CenterCrop(),
            RoundedCorners(view.resources.getDimensionPixelSize(DimenResources.position_cover_radius)),
        ).placeholder(DrawableResources.cover_placeholder)
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(view)
}

fun ImageView.loadCheckoutItemImage(
    url: String?,
) {
    val view = this
    // This is the same pipeline as loadCartItemImage, differing only in the checkout_item_size
    // square.
    if (url.isNullOrEmpty()) return
    val size = view.resources.getDimensionPixelSize(DimenResources.checkout_item_size)
    Glide
        .with(view)
        .load(ImageUrlBuilder.buildImageUrl(url, view.tag?.toString()))
        .override(size, size)
        .transform(
            CenterCrop(),
            RoundedCorners(view.resources.getDimensionPixelSize(DimenResources.position_cover_radius)),
        ).placeholder(DrawableResources.cover_placeholder)
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(view)
}

fun ImageView.loadDetailCoverImage(
    url: String?,
) {
    val view = this
    if (url == null) return
    val resources = view.resources
    // Width is the screen width minus content_margin on both sides. For example, a 1080 px screen
    // with a 32 px margin gives 1016 px.
    val width = resources.displayMetrics.widthPixels - resources.getDimensionPixelSize(DimenResources.content_margin) * 2
    val height = resources.getDimensionPixelSize(DimenResources.position_cover_detail_height)
    Glide
        .with(view)
        .load(ImageUrlBuilder.buildImageUrl(url, view.tag?.toString()))
        .override(width, height)
        .transform(
            CenterCrop(),
            RoundedCorners(resources.getDimensionPixelSize(DimenResources.position_cover_radius)),
        ).placeholder(DrawableResources.cover_placeholder)
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(view)
}

fun ImageView.loadCoverImage(
    url: String?,
    hasOverlay: Boolean?,
) {
    val view = this
    if (url.isNullOrEmpty()) return
    val size = view.resources.getDimensionPixelSize(DimenResources.position_cover_size)
    // Only true adds the overlay; null and false both take the plain branch. Glide applies
    // transformations in array order, so the overlay tints the already cropped and rounded image.
    val transformations =
        if (hasOverlay == true) {
            arrayOf(
                CenterCrop(),
                RoundedCorners(view.resources.getDimensionPixelSize(DimenResources.position_cover_radius)),
                ColorOverlayTransformation(
                    view.resources.getColorCompat(ColorResources.white_transparent_70),
                ),
            )
        } else {
            arrayOf(
                CenterCrop(),
                RoundedCorners(view.resources.getDimensionPixelSize(DimenResources.position_cover_radius)),
            )
        }
    Glide
        .with(view)
        .load(ImageUrlBuilder.buildImageUrl(url, view.tag?.toString()))
        .override(size, size)
        .transform(*transformations)
        .placeholder(DrawableResources.cover_placeholder)
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(view)
}

/**
 * Callers build the URL themselves, and url is handed to Glide unchanged at the given width and
 * height. Unlike the other loaders, this also shows cover_placeholder when loading fails, and it
 * uses place_cover_radius for the corners.
 */
private fun loadRoundedCover(
    view: ImageView,
    width: Int,
    height: Int,
    url: String?,
    hasOverlay: Boolean,
) {
    val resources = view.resources
    val transformations =
        if (hasOverlay) {
            arrayOf(
                CenterCrop(),
                RoundedCorners(view.resources.getDimensionPixelSize(DimenResources.place_cover_radius)),
                ColorOverlayTransformation(
                    resources.getColorCompat(ColorResources.mine_shaft_transparent_60),
                ),
            )
        } else {
            arrayOf(
                CenterCrop(),
                RoundedCorners(view.resources.getDimensionPixelSize(DimenResources.place_cover_radius)),
            )
        }
    Glide
        .with(view)
        .load(url)
        .override(width, height)
        .placeholder(DrawableResources.cover_placeholder)
        .error(DrawableResources.cover_placeholder)
        .transform(*transformations)
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(view)
}

fun ImageView.loadPlaceCover(
    url: String?,
    hasOverlay: Boolean,
) {
    val view = this
    if (url == null) return
    val resources = view.resources
    val width = resources.displayMetrics.widthPixels - resources.getDimensionPixelSize(DimenResources.content_margin) * 2
    // Height keeps a 0.46 ratio to width, rounded to the nearest integer: a 1016 px width gives
    // 467.36, so 467 px.
    val height = Math.rint(width * 0.46).toInt()
    // Only MarginLayoutParams are resized in place to match the requested image size. With any
    // other params type the view keeps its size, while the image is still requested at width by
    // height.
    if (view.layoutParams is ViewGroup.MarginLayoutParams) {
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.width = width
        layoutParams.height = height
    }
    loadRoundedCover(view, width, height, ImageUrlBuilder.buildImageUrl(url, view.tag?.toString()), hasOverlay)
}

fun ImageView.loadRestCover(
    url: String?,
    hasOverlay: Boolean,
) {
    val view = this
    if (url == null) return
    val resources = view.resources
    // Fixed dimension resources, not the screen width, decide the requested size here.
    val width = resources.getDimensionPixelSize(DimenResources.selected_rest_cover_width)
    val height = resources.getDimensionPixelSize(DimenResources.selected_rest_cover_height)
    loadRoundedCover(view, width, height, ImageUrlBuilder.buildImageUrl(url, view.tag?.toString()), hasOverlay)
}

fun ImageView.loadUserAvatar(
    user: User?,
) {
    val view = this
    if (user == null) return
    // Without a photo, a drawable that PhotoUtil builds from the user is set directly and Glide is
    // not used.
    if (!user.hasPhoto()) {
        view.setImageDrawable(PhotoUtil.createAvatarDrawable(view.context, user))
    } else {
        val size = view.resources.getDimensionPixelSize(DimenResources.nav_profile_pic)
        // user.picture is loaded as is, without ImageUrlBuilder, as a nav_profile_pic square with
        // profile_pic_radius corners.
        Glide
            .with(view)
            .load(user.picture)
            .override(size, size)
            .transform(
                CenterCrop(),
                RoundedCorners(
                    view.resources.getDimensionPixelSize(DimenResources.profile_pic_radius),
                ),
            ).placeholder(DrawableResources.user_picture_placeholder)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(view)
    }
}
