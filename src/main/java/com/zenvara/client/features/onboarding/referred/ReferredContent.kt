/*
 * Renders a full-screen referral screen from a ReferredState and forwards close and sign-up taps
 * to a ReferredListener. Before drawing, it picks both system bar colors: a transparent status bar
 * and state.previousNavigationBarColor when resetSystemBars is set, otherwise the screen's
 * background color for both. Below a close button, a weighted middle column centers an optional
 * cover image, the title and the subtitle. The sign-up button stays below that column, at the
 * bottom end.
 */
package com.zenvara.client.features.onboarding.referred

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenvara.client.R
import com.zenvara.client.core.ext.toPxInt
import com.zenvara.client.shared.compose.theme.AppTypography
import com.zenvara.client.shared.compose.widgets.CircleElevatedButton
import com.zenvara.client.shared.glide.getRequestBuilder
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.skydoves.landscapist.glide.GlideImage

@Composable
internal fun ReferredContent(
    state: ReferredState,
    listener: ReferredListener
) {
    val systemUiController = rememberSystemUiController()
    // When resetSystemBars is false, both bars take the same color as the Column background below,
    // so they blend with the screen.
    val statusBarColor = if (state.resetSystemBars) Color.Transparent else colorResource(
        id = R.color.cararra
    )
    // The stored navigation bar value is wrapped with Color(...) so it can be handed back to the
    // system UI controller.
    val navigationBarColor = if (state.resetSystemBars) Color(state.previousNavigationBarColor) else colorResource(
        id = R.color.cararra
    )
    // These calls sit directly in the composable body, so the bar colors are applied again each
    // time this function recomposes.
    systemUiController.setStatusBarColor(statusBarColor)
    systemUiController.setNavigationBarColor(navigationBarColor)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                colorResource(R.color.cararra)
            )
            .statusBarsPadding()
    ) {
        CircleElevatedButton(painter = painterResource(R.drawable.ic_close), onClick = listener::onClose)
        // weight(1f) gives this column all height left over after the close button and the sign-up
        // button, so its content is centered in that space and the button stays at the bottom.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Center
        ) {
            // An empty cover string skips the image entirely, leaving only the title and subtitle
            // in the centered column.
            if(state.cover.isNotEmpty()){
                val configuration = LocalConfiguration.current
                val screenWidth = configuration.screenWidthDp.dp
                // Subtracting 40dp matches the 20dp horizontal padding on each side, so a
                // 360dp-wide screen gives a 320dp by 216dp cover box.
                val coverWidth = screenWidth - 40.dp
                val coverHeight = 216.dp
                // Keyed on state, the lambda that returns the cover string is rebuilt only when a
                // new state arrives.
                val imageRequest = remember(state) { { state.cover } }
                // Both sizes are converted to pixels so Glide decodes the image at the box size.
                // FitCenter scales it first, then RoundedCorners rounds the corners of the scaled
                // bitmap with a 32dp radius. The placeholder drawable shows while the image loads.
                val glideRequest: @Composable () -> RequestOptions = {
                    RequestOptions()
                        .override(coverWidth.toPxInt(), coverHeight.toPxInt())
                        .transform(
                            FitCenter(),
                            RoundedCorners(
                                32.dp.toPxInt()
                            )
                        )
                        .placeholder(R.drawable.cover_placeholder)
                }

                GlideImage(
                    imageModel = imageRequest,
                    modifier = Modifier.size(coverWidth, coverHeight),
                    requestBuilder = getRequestBuilder(),
                    requestOptions = glideRequest
                )
            }
            Text(
                text = state.title,
                fontSize = 30.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppTypography.fontFamily,
                modifier = Modifier
                    .padding(top = 32.dp),
                lineHeight = 34.sp,
                letterSpacing = -0.24.sp
            )
            Text(
                text = state.subtitle,
                fontWeight = FontWeight.Normal,
                style = MaterialTheme.typography.subtitle1,
                modifier = Modifier
                    .padding(top = 10.dp),
            )
        }

        // align(Alignment.End) places the button at the right edge of the outer Column, inset 20dp
        // from that edge and 48dp from the bottom.
        Button(
            modifier = Modifier
                .padding(end = 20.dp, bottom = 48.dp)
                .align(Alignment.End),
            contentPadding = PaddingValues(horizontal = 24.dp, vertical = 21.dp),
            shape = RoundedCornerShape(32.dp),
            elevation = ButtonDefaults.elevation(
                defaultElevation = 0.dp
            ),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colorResource(id = R.color.primary),
                contentColor = colorResource(id = R.color.white)
            ),
            onClick = listener::onSignUpClick
        ) {
            Text(
                text = state.buttonText,
                style = MaterialTheme.typography.subtitle1
            )
        }
    }

}
