package com.zenvara.client.features.discovery.feed.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import images.ImageUrlBuilder

import com.zenvara.client.R
import com.zenvara.client.core.ext.capitalize
import com.zenvara.client.core.ext.getColorCompat
import com.zenvara.client.core.ext.toPxInt
import com.zenvara.client.core.models.discovery.RestaurantItem
import com.zenvara.client.core.models.restaurant.RestaurantDistance
import com.zenvara.client.core.modifiers.clickableSingle
import com.zenvara.client.core.ui.ImagePlaceholder
import com.zenvara.client.shared.compose.theme.AppTypography
import com.zenvara.client.shared.glide.getRequestBuilder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.skydoves.landscapist.animation.crossfade.CrossfadePlugin
import com.skydoves.landscapist.components.rememberImageComponent
import com.skydoves.landscapist.glide.GlideImage

import java.text.DecimalFormat
import java.util.Locale

import org.threeten.bp.ZonedDateTime

import transformations.ColorOverlayTransformation

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun RestaurantCarouselUI(
    modifier: Modifier = Modifier,
    restaurant: RestaurantItem,
    isLocationGranted: Boolean,
    listener: FeedListener
) = with(restaurant) {
    val widthDp = dimensionResource(R.dimen.recent_cover_width)
    Box(
        modifier = modifier
            .width(widthDp)
            .clip(RoundedCornerShape(8.dp))
            .clickableSingle {
                listener.onRestaurantClickCarousel(restaurant)
            }
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            val heightDp = dimensionResource(R.dimen.recent_cover_height)
            val width = widthDp.toPxInt()
            val height = heightDp.toPxInt()
            val glide = getRequestBuilder()
            val requestOptions = getRequestOptions(
                width = width,
                height = height,
                isClosed = addressAvailTime.orEmpty().isNullOrEmpty()
                        || ZonedDateTime.parse(addressAvailTime).isAfter(ZonedDateTime.now())
                        || isPaused
            )

            GlideImage(
                imageModel = { ImageUrlBuilder.build(image, null) },
                modifier = Modifier
                    .padding(top = 8.dp),
                requestBuilder = glide,
                requestOptions = requestOptions,
                component = rememberImageComponent {
                    +CrossfadePlugin()
                },
                loading = {
                    ImagePlaceholder(width = widthDp, height = heightDp)
                },
                success = { imageState, _ ->
                    imageState.imageBitmap?.let {
                        Image(bitmap = it, contentDescription = null)
                    }
                },
                failure = {
                    ImagePlaceholder(width = widthDp, height = heightDp)
                },
            )

            Text(
                text = title,
                modifier = Modifier
                    .padding(top = 8.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.h6
            )

            var cost = "$"
            for (i in 1 until priceRating) {
                cost += "$"
            }
            val tags = badges?.filter { it.isType }
                ?.map { it.title.lowercase(Locale.getDefault()).capitalize() }
                ?.takeIf { it.isNotEmpty() }
                ?.let { "⬝ ${it.joinToString()} " }.orEmpty()
            val description = "$cost ⬝ $category $tags"
            Text(
                text = description,
                modifier = Modifier
                    .padding(top = 4.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                color = colorResource(R.color.grey),
                fontWeight = FontWeight.Normal,
                style = MaterialTheme.typography.subtitle2,
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp, bottom = 24.dp)
            ) {
                val promo = badges?.firstOrNull { !it.isType }
                if (promo != null) {
                    Image(
                        painter = painterResource(R.drawable.ic_promo_16),
                        contentDescription = null,
                        modifier = Modifier
                            .background(
                                color = Color(android.graphics.Color.parseColor("#${promo.color}")),
                                shape = MaterialTheme.shapes.small
                            )
                            .padding(4.dp)
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                }

                if (isLocationGranted) {
                    val distance = restaurant.distance
                    if (distance != null) {
                        val distanceTime = formatDistanceTime(distance)

                        if (distanceTime != null) {
                            Row(
                                modifier = Modifier
                                    .background(
                                        colorResource(R.color.light_grey_c),
                                        MaterialTheme.shapes.small
                                    )
                            ) {
                                if (distance.isImgNeeded) {
                                    Image(
                                        painter = painterResource(R.drawable.ic_walk_gray),
                                        contentDescription = null,
                                        modifier = Modifier.padding(start = 3.dp, top = 2.dp, bottom = 2.dp)
                                    )
                                }
                                Text(
                                    text = distanceTime,
                                    modifier = Modifier
                                        .align(Alignment.CenterVertically)
                                        .padding(
                                            start = if (distance.isImgNeeded) 0.dp else 6.dp,
                                            top = 1.5.dp,
                                            end = 6.dp,
                                            bottom = 2.5.dp
                                        ),
                                    color = colorResource(R.color.grey_b),
                                    fontSize = 13.sp,
                                    fontWeight = FontWeight.Normal,
                                    fontFamily = AppTypography.fontFamily,
                                    letterSpacing = -0.08.sp,
                                    lineHeight = 16.sp
                                )
                            }

                            Spacer(modifier = Modifier.width(2.dp))
                        }
                    }
                }

                Row(
                    modifier = Modifier
                        .background(
                            colorResource(R.color.light_grey_c),
                            MaterialTheme.shapes.small
                        )
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_dish_16),
                        contentDescription = null,
                        modifier = Modifier.padding(start = 3.dp, top = 2.dp, bottom = 2.dp)
                    )
                    Text(
                        text = pluralStringResource(R.plurals.minutes, lagTime, preparationTime),
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .padding(
                                top = 1.5.dp,
                                end = 6.dp,
                                bottom = 2.5.dp
                            ),
                        color = colorResource(R.color.grey_b),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppTypography.fontFamily,
                        letterSpacing = -0.08.sp,
                        lineHeight = 16.sp
                    )
                }
            }
        }

        if (addressAvailTime.orEmpty().isNullOrEmpty()
            || ZonedDateTime.parse(addressAvailTime).isAfter(ZonedDateTime.now())
            || isPaused
        ) {
            opensAt?.let {
                Text(
                    text = it,
                    modifier = Modifier
                        .padding(
                            start = 12.dp,
                            top = 20.dp,
                            end = 12.dp
                        ),
                    color = colorResource(R.color.white),
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.subtitle2
                )
            }
        }
    }
}

// Returns null when the restaurant is farther than 100 kilometres or miles.
private fun formatDistanceTime(distance: RestaurantDistance): String? {
    // Imperial units for the US, the UK, Liberia and Myanmar
    val isMetric = when (Locale.getDefault().country.uppercase(Locale.getDefault())) {
        "GB", "LR", "MM", "UK", "US" -> false
        else -> true
    }
    val length = if (isMetric) distance.meters else distance.foots
    val unitLength = if (isMetric) 1000 else 5280
    return when {
        length > unitLength * 100 -> null
        distance.minutes == 0 -> "1 min"
        distance.minutes < 60 -> "${distance.minutes} min"
        else -> {
            val largeUnit = if (isMetric) "km" else "mi"
            val smallUnit = if (isMetric) "m" else "ft"
            if (length >= unitLength) {
                DecimalFormat("##.#").format(length.toDouble() / unitLength)
                    .replace(",", ".") + " " + largeUnit
            } else {
                "$length $smallUnit"
            }
        }
    }
}

@Composable
private fun getRequestOptions(
    width: Int,
    height: Int,
    isClosed: Boolean
): @Composable () -> RequestOptions = {
    val resources = LocalView.current.resources
    val transformations = arrayOf(
        CenterCrop(), RoundedCorners(
            resources.getDimensionPixelSize(R.dimen.place_cover_radius)
        )
    ).let {
        if (isClosed) {
            val overlayColor = resources.getColorCompat(
                R.color.mine_shaft_transparent_60
            )

            it + ColorOverlayTransformation(overlayColor)
        } else {
            it
        }
    }
    RequestOptions()
        .override(width, height)
        .transform(*transformations)
        .dontAnimate()
}
