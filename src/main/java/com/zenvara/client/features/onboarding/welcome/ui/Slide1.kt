/*
 * Draws the first welcome slide: a row one screen wide whose headline reports its root x position
 * into shared state, and three images that read that state to shift sideways. Each shift is
 * measured from the headline's resting x, which is its start padding. The images therefore sit
 * still when the slide is at rest and move by a fraction of any horizontal movement of the slide.
 * The middle image moves five times faster than the outer two.
 */
package com.zenvara.client.features.onboarding.welcome.ui

import androidx.compose.foundation.Image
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
import com.zenvara.client.R
import com.zenvara.client.core.ext.toPxFloat
import com.zenvara.client.shared.compose.theme.AppTypography

@Composable
fun Slide1() {
    // Screen width in dp sizes the row to one screen width.
    val config = LocalConfiguration.current

    Row(
        modifier = Modifier.width(config.screenWidthDp.dp).fillMaxHeight(),
    ) {
        // Root x of the headline in pixels, written after each layout; 0f means it has not been
        // positioned yet.
        var mainX by remember { mutableStateOf(0f) }
        val padding = 20.dp
        // This is the headline's x when the row starts at root x 0, because the column begins
        // after this padding; every offset is measured from it.
        val initialX = padding.toPxFloat()

        Column(
            modifier = Modifier.weight(1f).padding(start = padding),
        ) {
            // Images shift horizontally in proportion to how far the headline has moved
            Image(
                painter = painterResource(R.drawable.img_wt_1_1),
                contentDescription = null,
                modifier = Modifier
                    .weight(1f)
                    .offset {
                        val speed = 0.12
                        // Example: with the headline moved 100 px left, (−100) × 0.12 gives −12
                        // px; toInt truncates toward zero, so −0.5 becomes 0.
                        val offset = ((mainX - initialX) * speed).toInt()
                        IntOffset(offset, 0)
                    }
            )
            // Each position change writes mainX, which the offset lambdas read when the images are
            // placed.
            Text(
                text = stringResource(R.string.welcome__text_1),
                modifier = Modifier
                    .weight(1f)
                    .onGloballyPositioned { mainX = it.positionInRoot().x },
                fontSize = 32.sp,
                fontWeight = FontWeight.Black,
                fontFamily = AppTypography.fontFamily,
                lineHeight = 36.sp,
                overflow = TextOverflow.Visible,
            )
        }

        Column(
            modifier = Modifier.weight(1f),
        ) {
            // Shown only once the headline has been positioned
            if (mainX != 0f) {
                // Starts 60 dp right of its slot and moves at 0.6, five times the outer images'
                // rate, so the same 100 px shift moves it 60 px.
                Image(
                    painter = painterResource(R.drawable.img_wt_1_2_b),
                    contentDescription = null,

                    modifier = Modifier
                        .weight(1f)
                        .offset(x = 60.dp)
                        .offset {
                            val speed = 0.6
                            val offset = ((mainX - initialX) * speed).toInt()
                            IntOffset(offset, 0)
                        }
                )
            }

            Image(
                painter = painterResource(R.drawable.img_wt_1_3),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = padding)
                    .align(Alignment.End)
                    .weight(0.5f)
                    .offset {
                        // Uses the same 0.12 rate as the first image, so the two outer images move
                        // together while the middle one moves faster.
                        val speed = 0.12
                        val offset = ((mainX - initialX) * speed).toInt()
                        IntOffset(offset, 0)
                    }
            )
        }
    }
}
