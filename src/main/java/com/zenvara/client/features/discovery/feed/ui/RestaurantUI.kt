package com.zenvara.client.features.discovery.feed.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenvara.client.R
import com.zenvara.client.core.ext.capitalize
import com.zenvara.client.core.ext.getColorCompat
import com.zenvara.client.core.ext.toPxInt
import com.zenvara.client.core.models.discovery.RestaurantItem
import com.zenvara.client.core.modifiers.clickableSingle
import com.zenvara.client.core.ui.ImagePlaceholder
import com.zenvara.client.shared.compose.theme.AppTypography
import com.zenvara.client.shared.glide.getRequestBuilder
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.skydoves.landscapist.animation.crossfade.CrossfadePlugin
import com.skydoves.landscapist.components.rememberImageComponent
import com.skydoves.landscapist.glide.GlideImage
import images.ImageUrlBuilder
import java.text.DecimalFormat
import java.util.Locale
import kotlin.math.round
import org.threeten.bp.ZonedDateTime
import transformations.ColorOverlayTransformation

@Composable
fun RestaurantUI(
    modifier: Modifier = Modifier,
    restaurant: RestaurantItem,
    isLocationGranted: Boolean,
    listener: FeedListener
) {
    Box(
        modifier = modifier
            .padding(vertical = 4.dp)
            .clickableSingle {
                listener.onRestaurantClickFeed(restaurant)
            }
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 4.dp),
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            val width = LocalConfiguration.current.screenWidthDp.dp - 40.dp
            val height = round(width.value * 0.46).toFloat().dp

            GlideImage(
                imageModel = { ImageUrlBuilder.build(restaurant.image, "335x204") },
                modifier = Modifier.size(width, height),
                requestBuilder = getRequestBuilder(),
                requestOptions = getRequestOptions(
                    width.toPxInt(),
                    height.toPxInt(),
                    restaurant.addressAvailTime.isNullOrEmpty() || ZonedDateTime.parse(restaurant.addressAvailTime).isAfter(
                        ZonedDateTime.now()
                    ) || restaurant.isPaused
                ),
                component = rememberImageComponent {
                    +CrossfadePlugin()
                },
                loading = {
                    ImagePlaceholder(width = width, height = height)
                },
                success = { _, painter ->
                    Image(painter = painter, contentDescription = null)
                },
                failure = {
                    ImagePlaceholder(width = width, height = height)
                }
            )

            Text(
                text = restaurant.title,
                modifier = Modifier.padding(top = 8.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.h6
            )

            var costPerMeal = buildString {
                append("$")
                for (i in 1 until restaurant.priceRating) {
                    append("$")
                }
            }

            val foodTags = restaurant.badges?.let { badges ->
                badges.filter { it.isType }.map { it.title.lowercase(Locale.getDefault()).capitalize() }
            }.takeIf { !it.isNullOrEmpty() }?.let {
                "⬝ ${it.joinToString()} "
            }.orEmpty()

            costPerMeal = "$costPerMeal ⬝ " + restaurant.category + " " + foodTags

            Text(
                text = costPerMeal,
                modifier = Modifier.padding(top = 4.dp),
                style = MaterialTheme.typography.subtitle2,
                color = colorResource(id = R.color.grey),
                fontWeight = FontWeight.Normal,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp, bottom = 24.dp)
            ) {
                restaurant.badges?.firstOrNull { !it.isType }?.let { badge ->
                    Text(
                        text = badge.title.uppercase(),
                        modifier = Modifier
                            .background(
                                Color(
                                    android.graphics.Color.parseColor(
                                        "#" + badge.color
                                    )
                                ),
                                MaterialTheme.shapes.small
                            )
                            .padding(horizontal = 6.dp, vertical = 3.dp),
                        color = colorResource(id = R.color.white),
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = AppTypography.fontFamily,
                        letterSpacing = -(0.25).sp,
                        lineHeight = 14.sp,
                        maxLines = 1
                    )
                    Spacer(Modifier.size(2.dp))
                }

                if (isLocationGranted) {
                    restaurant.distance?.let { distance ->
                        val textDistance = run {
                            // Feet and miles for these countries, metres and kilometres elsewhere
                            val metric = when (Locale.getDefault().country.uppercase(Locale.getDefault())) {
                                "US", "UK", "GB", "MM", "LR" -> false
                                else -> true
                            }

                            val meters = if (metric) distance.meters else distance.foots
                            val max = if (metric) 1000 else 5280
                            if (meters > max * 100) {
                                null //out of range
                            } else {
                                if (distance.minutes == 0) {
                                    "1 min"
                                } else if (distance.minutes < 60) {
                                    "${distance.minutes} min"
                                } else {
                                    val prefix = if (metric) "km" else "mi"
                                    val suffix = if (metric) "m" else "ft"
                                    if (meters >= max) {
                                        val format = meters.toDouble() / max
                                        val formatted = DecimalFormat("##.#").format(format)
                                            .replace(",", ".")
                                        "$formatted $prefix"
                                    } else {
                                        "$meters $suffix"
                                    }
                                }
                            }
                        }

                        textDistance?.let {
                            Row(
                                modifier = Modifier
                                    .background(
                                        colorResource(id = R.color.light_grey_c),
                                        shape = MaterialTheme.shapes.small
                                    ),
                                horizontalArrangement = Arrangement.Start
                            ) {
                                if (distance.isImgNeeded) {
                                    Image(
                                        painter = painterResource(id = R.drawable.ic_walk_gray),
                                        modifier = Modifier
                                            .padding(start = 3.dp, top = 2.dp, bottom = 2.dp),
                                        contentDescription = null
                                    )
                                }

                                Text(
                                    text = it,
                                    modifier = Modifier
                                        .align(Alignment.CenterVertically)
                                        .padding(
                                            start = if (distance.isImgNeeded) 0.dp else 6.dp,
                                            end = 6.dp,
                                            top = 1.5.dp,
                                            bottom = 2.5.dp
                                        ),
                                    color = colorResource(id = R.color.grey_b),
                                    fontSize = 13.sp,
                                    fontWeight = FontWeight.Normal,
                                    fontFamily = AppTypography.fontFamily,
                                    letterSpacing = -(0.08).sp,
                                    lineHeight = 16.sp
                                )
                            }
                            Spacer(Modifier.size(2.dp))
                        }
                    }
                }

                Row(
                    modifier = Modifier
                        .background(
                            colorResource(id = R.color.light_grey_c),
                            shape = MaterialTheme.shapes.small
                        ),
                    horizontalArrangement = Arrangement.Start
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_dish_16),
                        modifier = Modifier
                            .padding(start = 3.dp, top = 2.dp, bottom = 2.dp),
                        contentDescription = null
                    )

                    Text(
                        text = pluralStringResource(
                            id = R.plurals.minutes,
                            count = restaurant.lagTime,
                            restaurant.preparationTime,
                        ),
                        Modifier
                            .align(Alignment.CenterVertically)
                            .padding(end = 6.dp, top = 1.5.dp, bottom = 2.5.dp),
                        color = colorResource(id = R.color.grey_b),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppTypography.fontFamily,
                        letterSpacing = -(0.08).sp,
                        lineHeight = 16.sp
                    )
                }
            }
        }

        // Opening time over the cover while the restaurant is closed
        if (restaurant.addressAvailTime.isNullOrEmpty() || ZonedDateTime.parse(restaurant.addressAvailTime).isAfter(
                ZonedDateTime.now()
            ) || restaurant.isPaused
        ) {
            restaurant.opensAt?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(start = 12.dp, top = 12.dp, end = 12.dp),
                    color = colorResource(id = R.color.white),
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.subtitle2
                )
            }
        }
    }
}

@Composable
private fun getRequestOptions(
    width: Int,
    height: Int,
    isClosed: Boolean
): @Composable (() -> RequestOptions) = {
    val res = LocalView.current.resources
    var transformations = arrayOf<BitmapTransformation>(
        CenterCrop(),
        RoundedCorners(res.getDimensionPixelSize(R.dimen.place_cover_radius)),
    )

    // Darkens the cover of a closed restaurant
    if (isClosed) {
        val color = res.getColorCompat(R.color.mine_shaft_transparent_60)
        transformations += ColorOverlayTransformation(color)
    }

    RequestOptions()
        .override(width, height)
        .transform(*transformations)
}
