/*
 * Renders a banner carousel inside a lazy list, or one static banner when only one item exists.
 * multiBanner builds a LazyRow of banners.size * LOOP_COUNT items that starts mid-list, and each
 * item is drawn by Banner, which loads its image through Glide and reports clicks and impressions
 * to the view model. autoScroll launches a coroutine that advances the row one item per interval.
 * reschedule keeps the newest such job in the file-level scrollJob and cancels the one before it.
 * A touch-down restarts the loop with an extra one-second pause.
 */
package com.zenvara.client.features.discovery.feed.ui

import android.content.res.Configuration
import android.view.MotionEvent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zenvara.client.R
import com.zenvara.client.core.ext.toPxInt
import com.zenvara.client.core.models.discovery.BannerItem
import com.zenvara.client.core.modifiers.clickableSingle
import com.zenvara.client.core.modifiers.shown
import com.zenvara.client.features.discovery.DiscoveryVM
import com.zenvara.client.shared.glide.getRequestBuilder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.request.RequestOptions
import com.skydoves.landscapist.animation.crossfade.CrossfadePlugin
import com.skydoves.landscapist.components.rememberImageComponent
import com.skydoves.landscapist.glide.GlideImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Banners are repeated this many times so the row appears endless
private const val LOOP_COUNT = 1000
/**
 * File-level state written only by reschedule, so it is shared by every carousel that multiBanner
 * builds in the process.
 */
private var scrollJob: Job? = null

@Composable
fun Banner(
    banner: BannerItem,
    viewModel: DiscoveryVM
) {
    // Each banner spans the full screen width, so one snapped item covers the row's viewport.
    val width = LocalConfiguration.current.screenWidthDp.dp
    val height = 200.dp
    // The pixel sizes feed Glide's override, so the decoded bitmap is sized for the slot rather
    // than for the source image.
    val widthPx = width.toPxInt()
    val heightPx = height.toPxInt()
    GlideImage(
        imageModel = { banner.image },
        modifier = Modifier
            .size(width, height)
            .padding(horizontal = 0.dp, vertical = 8.dp)
            .clickableSingle {
                viewModel.onBannerClick(banner)
            }
            .shown {
                viewModel.onBannerShown(banner)
            },
        requestBuilder = getRequestBuilder(),
        requestOptions = {
            RequestOptions()
                .override(widthPx, heightPx)
                .transform(FitCenter(), CenterCrop())
        },
        component = rememberImageComponent { +CrossfadePlugin() },
        loading = { Placeholder(width, height) },
        success = { imageState, _ ->
            imageState.imageBitmap?.let {
                Image(bitmap = it, contentDescription = null)
            }
        },
        failure = { Placeholder(width, height) },
    )
}

@Composable
private fun Placeholder(width: Dp, height: Dp) {
    Box(
        modifier = Modifier
            .size(width, height)
            .background(colorResource(R.color.light_grey_c))
            .fillMaxWidth()
    )
}

fun LazyListState.autoScroll(
    scope: CoroutineScope,
    interval: Long,
    initialDelay: Long = 0L
): Job = scope.launch {
    // A zero or negative initialDelay skips this pause. The loop still waits one interval before
    // its first step, so the touch restart (1_000 then 4_000) waits 5 seconds before moving.
    if (initialDelay > 0) delay(initialDelay)
    scrollIndefinitely(interval)
}

private suspend fun LazyListState.scrollIndefinitely(interval: Long) {
    while (true) {
        delay(interval)
        // Each step counts from the first visible item, so after a manual fling the next step
        // continues from wherever the row stopped.
        val currentIndex = firstVisibleItemIndex
        // Jumps back to the start once the end of the list is reached
        val nextIndex = if (currentIndex + 1 < layoutInfo.totalItemsCount) {
            currentIndex + 1
        } else {
            0
        }
        // Offset 0 aligns the target with the row start. This call suspends until the animation
        // ends, so one period is the interval plus the animation time.
        animateScrollToItem(nextIndex, 0)
    }
}

@OptIn(ExperimentalComposeUiApi::class)
fun LazyListScope.multiBanner(
    banners: List<BannerItem>,
    viewModel: DiscoveryVM
) {
    // A single banner gets no looping row or auto-scroll. An empty list takes the else branch and
    // builds a row with zero items.
    if (banners.size == 1) {
        val item = banners.first()
        item {
            SingleBanner(
                modifier = Modifier.shown {
                    viewModel.onBannerShown(item)
                },
                image = item.image,
                destination = item.destination,
                onClick = { viewModel.onBannerClick(item) }
            )
        }
    } else {
        item {
            // Starting in the middle leaves room to scroll backwards. Example: 4 banners give 4000
            // items, and the row starts at 2000, which is banner 2000 % 4 = 0, the first one.
            val listState = rememberLazyListState(initialFirstVisibleItemIndex = (banners.size * LOOP_COUNT) / 2)
            val coroutineScope = rememberCoroutineScope()
            val snapBehavior = rememberSnapFlingBehavior(lazyListState = listState)
            LazyRow(
                modifier = Modifier.pointerInteropFilter {
                    when (it.action) {
                        // Touching the row restarts auto-scroll with an extra pause
                        MotionEvent.ACTION_DOWN -> {
                            reschedule(
                                listState.autoScroll(
                                    scope = coroutineScope,
                                    interval = 4_000,
                                    initialDelay = 1_000
                                )
                            )
                        }
                    }
                    // Returning false leaves the event unconsumed, so the row still scrolls and
                    // banners still receive clicks.
                    false
                },
                state = listState,
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                flingBehavior = snapBehavior
            ) {
                items(banners.size * LOOP_COUNT) {
                    // The modulo maps the repeated index back onto a real banner.
                    Banner(banners[it % banners.size], viewModel)
                }
            }

            // This runs on every composition of this item, and each run launches a fresh job that
            // replaces the previous one through reschedule.
            reschedule(
                listState.autoScroll(
                    scope = coroutineScope,
                    interval = 4_000
                )
            )
        }
    }
}

fun reschedule(job: Job?) {
    // Cancelling first stops the old loop, so two coroutines started here never step the row at
    // the same time.
    scrollJob?.cancel()
    scrollJob = job
}
