package com.zenvara.client.features.restaurant.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenvara.client.R
import com.zenvara.client.core.models.yelp.YelpInfo
import com.zenvara.client.core.modifiers.clickableSingle
import com.zenvara.client.features.restaurant.models.MenuAvailability
import com.zenvara.client.features.restaurant.models.RestaurantInfo
import com.zenvara.client.shared.compose.theme.AppTypography

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun InfoContent(
    info: RestaurantInfo,
    menuAvailability: MenuAvailability?,
    yelpInfo: YelpInfo?,
    listener: InfoContentListener,
) {
    Column(modifier = Modifier.fillMaxWidth()) {

        Text(
            text = info.title,
            modifier = Modifier.padding(
                start = 20.dp,
                top = 16.dp,
                end = 20.dp,
            ),
            style = MaterialTheme.typography.h6,
        )

        Text(
            text = "${info.categories.joinToString(", ")}, ${info.neighbourhood}",
            modifier = Modifier.padding(
                start = 20.dp,
                top = 4.dp,
                end = 20.dp,
            ),
            style = MaterialTheme.typography.subtitle1,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.sp,
            softWrap = true,
        )


        Text(
            text = stringResource(id = R.string.rest_info__address),
            modifier = Modifier.padding(
                start = 20.dp,
                top = 32.dp,
            ),
            color = colorResource(id = R.color.grey),
            style = MaterialTheme.typography.body1,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.sp,
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 20.dp,
                    top = 4.dp,
                    end = 20.dp,
                    bottom = 16.dp,
                ),
            verticalAlignment = Alignment.Top,
        ) {

            Column(
                modifier = Modifier
                    .padding(end = 8.dp)
                    .weight(1f)
            ) {

                Text(
                    modifier = Modifier.combinedClickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {},
                        onLongClick = { listener.onAddressLongClick(info.address) },
                    ),
                    text = info.address,
                    style = MaterialTheme.typography.body2,
                )

                if (!info.detailedAddress.isNullOrEmpty()) {
                    Text(
                        modifier = Modifier.padding(top = 4.dp),
                        text = info.detailedAddress,
                        style = MaterialTheme.typography.body1,
                        fontWeight = FontWeight.Normal,
                        letterSpacing = 0.sp,
                    )
                }

                AnimatedVisibility(visible = info.distance != null) {
                    info.distance?.let {
                        TravelTimeBadge(
                            it,
                            Modifier.padding(top = 4.dp),
                        )
                    }
                }

            }

            Box(
                modifier = Modifier
                    .wrapContentSize(Alignment.CenterEnd)
                    .background(
                        color = colorResource(id = R.color.light_grey_c2),
                        shape = CircleShape
                    )
                    .clip(CircleShape)
                    .clickableSingle { listener.onGetDirectionsInfo(info.latLng, info.title) },
                contentAlignment = Alignment.TopStart,
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_directions_24),
                    modifier = Modifier.padding(8.dp),
                    contentDescription = null,
                )
            }
        }

        info.badges?.filter { !it.isType }.orEmpty().apply {
            if (isNotEmpty()) {
                Spacer(modifier = Modifier.height(12.dp))
                Text(
                    modifier = Modifier.padding(horizontal = 20.dp, vertical = 14.dp),
                    text = stringResource(id = R.string.rest_info__special_offer),
                    fontFamily = AppTypography.fontFamily,
                    fontWeight = FontWeight.Bold,
                    fontSize = 22.sp,
                    lineHeight = 28.sp,
                )
                forEach { BadgeDetailed(it) }
            }

        }

        info.badges?.filter { it.isType }.orEmpty().apply {
            if (isNotEmpty()) {
                Spacer(modifier = Modifier.height(12.dp))
                Text(
                    modifier = Modifier.padding(horizontal = 20.dp, vertical = 14.dp),
                    text = stringResource(id = R.string.rest_info__details),
                    fontFamily = AppTypography.fontFamily,
                    fontWeight = FontWeight.Bold,
                    fontSize = 22.sp,
                    lineHeight = 28.sp,
                )
                forEach { BadgeDetailed(it) }
            }
        }


        info.preparationTime?.let { preparationTime ->
            Text(
                text = stringResource(id = R.string.rest_info__preparation_time),
                modifier = Modifier.padding(
                    start = 20.dp,
                    top = 16.dp,
                ),
                color = colorResource(id = R.color.grey),
                style = MaterialTheme.typography.body1,
                fontWeight = FontWeight.Normal,
                letterSpacing = 0.sp,
            )
            Text(
                modifier = Modifier.padding(
                    start = 20.dp,
                    top = 4.dp,
                    end = 20.dp,
                    bottom = 16.dp
                ),
                text = stringResource(
                    R.string.rest_info__preparation_time_val,
                    preparationTime
                ),
                style = MaterialTheme.typography.body2
            )
        }

        AnimatedVisibility(visible = menuAvailability != null) {

            var showMore by remember { mutableStateOf(false) }

            menuAvailability?.let {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 20.dp,
                            top = 16.dp,
                            bottom = 16.dp,
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(modifier = Modifier.fillMaxWidth()) {
                        Column(
                            modifier = Modifier
                                .wrapContentSize(Alignment.CenterStart)
                                .weight(1f)
                        ) {
                            Text(
                                text = stringResource(id = R.string.rest_info__menu_hours),
                                color = colorResource(id = R.color.grey),
                                style = MaterialTheme.typography.body1,
                                fontWeight = FontWeight.Normal,
                                letterSpacing = 0.sp,
                            )
                            Text(
                                modifier = Modifier.padding(
                                    top = 4.dp,
                                    end = 8.dp,
                                    bottom = 8.dp
                                ),
                                text = it.openFrom,
                                style = MaterialTheme.typography.body2
                            )
                        }
                        Image(
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .padding(end = 10.dp)
                                .clip(CircleShape)
                                .clickable {
                                    showMore = !showMore
                                    if (showMore) listener.onMenuScheduleExpand(info.title)
                                }
                                .padding(10.dp),
                            painter = painterResource(
                                id = if (showMore) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down
                            ),
                            contentDescription = null,
                        )
                    }
                    AnimatedVisibility(visible = showMore) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            it.timetable.forEach { (title, rest) ->
                                Text(
                                    modifier = Modifier.padding(
                                        top = 8.dp,
                                        end = 20.dp
                                    ),
                                    text = title,
                                    style = MaterialTheme.typography.subtitle1,
                                    fontWeight = FontWeight.Medium,
                                )
                                rest.forEach { text ->
                                    Text(
                                        modifier = Modifier.padding(
                                            top = 2.dp,
                                            end = 20.dp
                                        ),
                                        text = text,
                                        style = MaterialTheme.typography.body1,
                                        color = colorResource(id = R.color.grey_b),
                                        fontWeight = FontWeight.Normal,
                                    )
                                }
                                Spacer(modifier = Modifier.height(8.dp))
                            }
                        }
                    }
                }
            }

        }

        AnimatedVisibility(visible = yelpInfo != null) {
            yelpInfo?.let { yelp ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Column(
                        modifier = Modifier
                            .wrapContentSize(Alignment.CenterStart)
                            .weight(1f)
                    ) {
                        Text(
                            text = stringResource(id = R.string.rest_info__rating),
                            modifier = Modifier.padding(
                                start = 20.dp,
                                top = 16.dp,
                            ),
                            color = colorResource(id = R.color.grey),
                            style = MaterialTheme.typography.body1,
                            fontWeight = FontWeight.Normal,
                            letterSpacing = 0.sp,
                        )
                        Text(
                            modifier = Modifier.padding(
                                start = 20.dp,
                                top = 4.dp,
                                end = 8.dp,
                                bottom = 16.dp
                            ),
                            text = stringResource(
                                R.string.rest_info__yelp_reviews,
                                yelp.rating.toString(),
                                pluralStringResource(
                                    R.plurals.rest_info__reviews,
                                    yelp.reviewCount,
                                    yelp.reviewCount
                                ),
                            ),
                            style = MaterialTheme.typography.body2
                        )
                    }
                    Image(
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .padding(end = 10.dp)
                            .clip(MaterialTheme.shapes.small)
                            .clickableSingle { listener.onYelpClick(yelp.url) }
                            .padding(10.dp),
                        painter = painterResource(id = R.drawable.ic_yelp_logo_small),
                        contentDescription = null,
                    )
                }
            }
        }


        Text(
            text = stringResource(id = R.string.rest_info__price),
            modifier = Modifier.padding(
                start = 20.dp,
                top = 16.dp,
            ),
            color = colorResource(id = R.color.grey),
            style = MaterialTheme.typography.body1,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.sp,
        )

        val priceText = buildAnnotatedString {
            withStyle(
                style = SpanStyle(
                    color = colorResource(
                        id = R.color.black
                    )
                )
            ) {
                repeat(info.priceRating) {
                    append("$")
                }
            }
            if (info.priceRating < 4) {
                withStyle(
                    style = SpanStyle(
                        color = colorResource(
                            id = R.color.mid_grey
                        )
                    )
                ) {
                    repeat(4 - info.priceRating) {
                        append("$")
                    }
                }
            }
        }
        Text(
            text = priceText,
            modifier = Modifier.padding(
                start = 20.dp,
                top = 4.dp,
                bottom = 16.dp
            ),
            style = MaterialTheme.typography.body2
        )

        Spacer(modifier = Modifier.height(12.dp))
        Text(
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 14.dp),
            text = stringResource(id = R.string.rest_info__contacts),
            fontFamily = AppTypography.fontFamily,
            fontWeight = FontWeight.Bold,
            fontSize = 22.sp,
            lineHeight = 28.sp,
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .combinedClickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {},
                    onLongClick = { listener.onPhoneLongClick(info.phone) },
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier
                    .wrapContentSize(Alignment.CenterStart)
                    .weight(1f)
            ) {
                Text(
                    text = stringResource(id = R.string.rest_info__phone),
                    modifier = Modifier.padding(
                        start = 20.dp,
                        top = 16.dp,
                    ),
                    color = colorResource(id = R.color.grey),
                    style = MaterialTheme.typography.body1,
                    fontWeight = FontWeight.Normal,
                    letterSpacing = 0.sp,
                )
                Text(
                    modifier = Modifier.padding(
                        start = 20.dp,
                        top = 4.dp,
                        end = 8.dp,
                        bottom = 16.dp
                    ),
                    text = info.phone,
                    style = MaterialTheme.typography.body2
                )
            }
            Box(modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(
                    end = 20.dp
                )
                .background(
                    color = colorResource(id = R.color.light_grey_c2),
                    shape = CircleShape
                )
                .clip(CircleShape)
                .clickableSingle { listener.onPhoneClick(info.phone, info.title) },
                contentAlignment = Alignment.TopStart) {
                Image(
                    painter = painterResource(R.drawable.ic_phone_24),
                    modifier = Modifier.padding(8.dp),
                    contentDescription = null,
                )
            }
        }
        Spacer(modifier = Modifier.height(56.dp))
    }
}
