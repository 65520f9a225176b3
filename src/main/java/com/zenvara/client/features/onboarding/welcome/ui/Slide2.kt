/*
 * Lays out a full-width onboarding slide whose text and three images slide sideways at different
 * rates as the slide moves across the screen. The left column's image reports its root x position
 * into the shared mainX state. Each offset lambda then reads mainX and shifts its element by a
 * fraction of how far that image has drifted from its resting x. Elements with larger fractions
 * move further, which gives the layered depth effect.
 */
package com.zenvara.client.features.onboarding.welcome.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenvara.client.DrawableResources
import com.zenvara.client.StringResources2
import com.zenvara.client.core.ext.toPxFloat
import com.zenvara.client.shared.compose.theme.AppTypography

@Composable
fun Slide2() {
    // Screen width in dp, so the slide always spans exactly one screen and the two weighted
    // columns split it equally.
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp

    Row(
        modifier = Modifier.width(screenWidth).fillMaxHeight(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Root x of the left image in pixels. It stays 0 until the first layout pass, and each
        // later position change recomposes the offsets that read it.
        var mainX by remember { mutableStateOf(0f) }

        // Resting x of the left image when the slide sits at root x 0, because the left column has
        // a 20dp start padding. At rest mainX minus initialX is 0, so every parallax offset is 0.
        val initialX = 20.dp.toPxFloat()

        Column(
            modifier = Modifier.weight(1f).padding(start = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = stringResource(StringResources2.welcome__text_2),
                    modifier = Modifier.align(Alignment.BottomStart)
                        .offset {
                            // Parallax shift relative to the initial position of the main image
                            val mapped: Double = (mainX - initialX) * 0.12
                            // If the slide is moved 100px left, the text moves (−100 × 0.12) =
                            // −12px, truncated toward zero by toInt.
                            IntOffset(mapped.toInt(), 0)
                        },
                    fontSize = 32.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = AppTypography.fontFamily,
                    lineHeight = 36.sp,
                    overflow = TextOverflow.Visible
                )
            }

            // Anchor image: its measured position drives all parallax offsets, and it has no
            // offset of its own.
            Image(
                painter = painterResource(DrawableResources.img_wt_2_1),
                contentDescription = null,
                modifier = Modifier.weight(0.8f)
                    .onGloballyPositioned { coordinates ->
                        mainX = coordinates.positionInRoot().x
                    }
            )
        }

        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Image(
                painter = painterResource(DrawableResources.img_wt_2_3),
                contentDescription = null,
                modifier = Modifier.padding(end = 20.dp).weight(0.8f).align(Alignment.End)
                    .offset {
                        // Fastest layer: the same −100px drift moves this image −60px.
                        val mapped: Double = (mainX - initialX) * 0.6
                        IntOffset(mapped.toInt(), 0)
                    }
            )
            // Skips the image until mainX has been measured, since the offset would otherwise be
            // built from −initialX.
            if (mainX != 0f) {
                Image(
                    painter = painterResource(DrawableResources.img_wt_2_2_b),
                    contentDescription = null,
                    modifier = Modifier.weight(1f).offset(x = 60.dp)
                        .offset {
                            // Middle layer: a −100px drift gives −33px, added to the fixed 60dp
                            // shift above.
                            val mapped: Double = (mainX - initialX) * 0.33
                            IntOffset(mapped.toInt(), 0)
                        }
                )
            }
        }
    }
}
