/*
 * Builds one welcome slide as a fixed two-column grid of images and a single headline, with
 * horizontal parallax. The logo_6 image reports its x position in the root into the mainX state.
 * Most other cells are shifted sideways by their own fraction of how far mainX is from initialX,
 * the x where that image sits when nothing has moved. Each offset is worked out in its offset
 * lambda, so a new mainX only re-places those items and does not rebuild the grid.
 */
package com.zenvara.client.features.onboarding.welcome.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenvara.client.DrawableResources
import com.zenvara.client.StringResources
import com.zenvara.client.StringResources2
import com.zenvara.client.core.ext.toPxFloat
import com.zenvara.client.shared.compose.theme.AppTypography

/**
 * The opt-in is needed because LocalOverscrollConfiguration is experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun Slide3() {
    val configuration = LocalConfiguration.current
    // The box is pinned to the configured screen width, and initialX below is derived from this
    // same width.
    val screenWidth = configuration.screenWidthDp.dp
    // Current x position of the anchor image; the other items shift in proportion to it (parallax)
    var mainX by remember {
        // mainX starts at 0f, and onGloballyPositioned reports only after placement. So on the
        // first frame every shifted item is offset by a factor times -initialX, and it snaps back
        // once the real position arrives.
        mutableStateOf(0f)
    }

    // This is the left edge of the grid's second column. Each column is (W - 40 - 10) / 2 dp wide,
    // so the second one starts at 20 + (W - 50) / 2 + 10 = W / 2 + 5 dp. On a 360dp screen that is
    // 185dp. It is converted with toPxFloat so it can be compared with the pixel value from
    // positionInRoot, and at rest all offsets come out as zero.
    val initialX: Float = (screenWidth / 2 + 5.dp).toPxFloat()

    Box(
        modifier = Modifier
            .width(screenWidth)
            .fillMaxHeight(),
    ) {
        // Providing null turns off the overscroll effect for the grid inside this provider.
        CompositionLocalProvider(
            LocalOverscrollConfiguration provides null
        ) {
            // The 2 columns, the 20dp side padding and the 10dp spacing are what initialX is
            // derived from. If any of them changes, initialX must change too, or the items will
            // rest shifted.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center)
                    .padding(
                        start = 20.dp,
                        end = 20.dp,
                    ),
                reverseLayout = false,
                verticalArrangement = Arrangement.spacedBy(
                    10.dp,
                ),
                horizontalArrangement = Arrangement.spacedBy(
                    10.dp,
                ),
            ) {
                // Items fill the grid row by row, alternating left and right columns.
                // wrapContentWidth(End) pushes this image to its column's right edge.
                item {
                    Image(
                        painter = painterResource(DrawableResources.img_wt_3_logo_3),
                        contentDescription = null,
                        modifier = Modifier
                            .wrapContentWidth(Alignment.End)
                            .offset {
                                // The factor is a Double, so the product is a Double, and toInt
                                // cuts it toward zero. For example, when mainX is 100px left of
                                // initialX, this item moves -32px.
                                IntOffset(
                                    (((mainX - initialX) * 0.32).toInt()), 0
                                )
                            }
                    )
                }
                item {
                    Image(
                        painter = painterResource(DrawableResources.img_wt_3_logo_4),
                        contentDescription = null,
                        modifier = Modifier
                            .wrapContentWidth(Alignment.Start)
                            .offset {
                                IntOffset(
                                    (((mainX - initialX) * 0.21).toInt()), 0
                                )
                            }
                    )
                }
                // The end padding is applied before the offset, so the offset moves the whole
                // padded box.
                item {
                    Image(
                        painter = painterResource(DrawableResources.img_wt_3_logo_1),
                        contentDescription = null,
                        modifier = Modifier
                            .wrapContentWidth(Alignment.End)
                            .padding(end = 87.dp)
                            .offset {
                                IntOffset(
                                    (((mainX - initialX) * 0.13).toInt()), 0
                                )
                            }
                    )
                }
                // This item and the other img_wt_3_logo_at cell have no offset, so they stay still
                // while the rest move.
                item {
                    Image(
                        painter = painterResource(DrawableResources.img_wt_3_logo_at),
                        contentDescription = null,
                    )
                }
                // FillWidth scales the image to the column width and keeps its aspect ratio.
                item {
                    Image(
                        painter = painterResource(DrawableResources.cilc_wt_3_logo_circle_7),
                        contentDescription = null,
                        contentScale = ContentScale.FillWidth
                    )
                }
                // Two images share one cell in a row, and each gets its own parallax factor.
                item {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        Image(
                            painter = painterResource(DrawableResources.img_wt_3_logo_5),
                            contentDescription = null,
                            modifier = Modifier
                                .offset {
                                    // 0.45 is one of the larger factors, so this image moves more
                                    // than most.
                                    IntOffset(
                                        (((mainX - initialX) * 0.45).toInt()), 0
                                    )
                                }
                        )
                        // The 10dp start padding sits before the offset, so the gap moves together
                        // with the image.
                        Image(
                            painter = painterResource(DrawableResources.img_wt_3_logo_7),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(start = 10.dp)
                                .offset {
                                    IntOffset(
                                        (((mainX - initialX) * 0.28).toInt()), 0
                                    )
                                }
                        )
                    }
                }
                // With overflow Visible, text that does not fit is still drawn past the cell
                // bounds instead of being cut off.
                item {
                    Text(
                        text = stringResource(StringResources2.welcome__text_3),
                        modifier = Modifier
                            .wrapContentWidth(Alignment.End)
                            .offset {
                                // At 0.1 the headline moves least of all the shifted items.
                                IntOffset(
                                    (((mainX - initialX) * 0.1).toInt()), 0
                                )
                            },
                        fontSize = 32.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = AppTypography.fontFamily,
                        lineHeight = 36.sp,
                        overflow = TextOverflow.Visible,
                    )
                }
                item {
                    Image(
                        painter = painterResource(DrawableResources.img_wt_3_logo_8),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 67.dp)
                            .offset {
                                IntOffset(
                                    (((mainX - initialX) * 0.35).toInt()), 0
                                )
                            }
                    )
                }
                item {
                    Image(
                        painter = painterResource(DrawableResources.img_wt_3_logo_at),
                        contentDescription = null,
                    )
                }
                // This is the anchor in the second column. It has no offset of its own.
                // positionInRoot includes offsets, so shifting it would feed its own movement back
                // into mainX.
                item {
                    Image(
                        painter = painterResource(DrawableResources.img_wt_3_logo_6),
                        contentDescription = null,
                        modifier = Modifier
                            .wrapContentWidth(Alignment.Start)
                            .onGloballyPositioned {
                                // Writing mainX here triggers only the offset lambdas that read
                                // it. Their placement runs again with the new difference, and the
                                // tree is not recomposed.
                                mainX = it.positionInRoot().x
                            }
                    )
                }
                item {
                    Image(
                        painter = painterResource(DrawableResources.img_wt_3_logo_2),
                        contentDescription = null,
                        modifier = Modifier
                            .wrapContentWidth(Alignment.End)
                            .padding(end = 87.dp)
                            .offset {
                                // The end padding comes before the offset, as in the
                                // img_wt_3_logo_1 cell, but the factor here is 0.23.
                                IntOffset(
                                    (((mainX - initialX) * 0.23).toInt()), 0
                                )
                            }
                    )
                }
                // The start padding is applied before the offset, so the offset moves the padded
                // image.
                item {
                    Image(
                        painter = painterResource(DrawableResources.img_at_3_logo_9),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 67.dp)
                            .offset {
                                // At 0.53 this item moves farthest, about half the distance the
                                // anchor has moved.
                                IntOffset(
                                    (((mainX - initialX) * 0.53).toInt()), 0
                                )
                            }
                    )
                }
            }
        }
    }

}
