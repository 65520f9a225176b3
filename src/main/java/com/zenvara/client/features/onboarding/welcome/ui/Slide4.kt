/*
 * Lays out one onboarding slide as wide as the screen: a headline above an image on the left, and
 * a second image pinned to the right edge. The left image writes its root x position into shared
 * state each time it is placed. The headline and the right image then shift sideways by fixed
 * multiples of how far that position is from its resting value, which makes them move at different
 * rates as the slide moves.
 */
package com.zenvara.client.features.onboarding.welcome.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.zenvara.client.DrawableResources
import com.zenvara.client.StringResources2
import com.zenvara.client.core.ext.toPxFloat
import com.zenvara.client.shared.compose.theme.AppTypography

@Composable
fun Slide4() {
    val configuration = LocalConfiguration.current
    Row(
        modifier = Modifier
            .width(configuration.screenWidthDp.dp)
            .fillMaxHeight(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Root-space x of the lower-left image, set by its onGloballyPositioned callback; it stays
        // 0 until the first placement.
        var mainX by remember {
            mutableStateOf(0f)
        }
        // Resting x in pixels matches the Column's 20dp start padding, so both offsets are zero
        // when the Row's left edge is at root x 0.
        val initialX = 20.dp.toPxFloat()
        Box(
            modifier = Modifier.fillMaxSize()
        ){
            // Parallax: moves against the position of the bottom image
            Image(
                painterResource(DrawableResources.img_wt_3_2_b),
                null,
                modifier = Modifier.align(Alignment.CenterEnd).offset(x = 60.dp).offset {
                    // Moves opposite to the slide at 45% of its displacement; a slide shifted
                    // 100px left gives mainX - initialX = -100 and an offset of +45px, and toInt
                    // truncates toward zero.
                    IntOffset((((mainX - initialX) * -0.45).toInt()), 0)
                }
            )

            Column(
                modifier = Modifier
                    .padding(start = 20.dp)
                    .align(Alignment.CenterStart),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // Weights 1 and 0.5 split the Column's height 2:1 between this headline area and
                // the image below.
                Box(
                    modifier = Modifier.weight(1f)
                ) {
                    Text(
                        stringResource(StringResources2.welcome__text_4),
                        modifier = Modifier.align(Alignment.BottomStart).offset {
                            // Moves with the slide at 12% of its displacement; the same 100px left
                            // shift gives -12px.
                            IntOffset((((mainX - initialX) * 0.12).toInt()), 0)
                        },
                        fontSize = 32.sp,
                        fontWeight = FontWeight.Black,
                        fontFamily = AppTypography.fontFamily,
                        lineHeight = 36.sp,
                        overflow = TextOverflow.Visible
                    )
                }

                Image(
                    painterResource(DrawableResources.img_wt_4_1),
                    null,
                    modifier = Modifier.weight(.5f).onGloballyPositioned {
                        // Updating mainX here feeds the offset lambdas above, which read it during
                        // placement.
                        val position = it.positionInRoot()
                        mainX = position.x
                    },

                    )
            }
        }

    }
}
