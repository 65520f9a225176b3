/*
 * Renders the onboarding screen for a referred user as a full-screen Compose layout driven only by
 * a ReferredState and a ReferredListener. On every composition it first recolors the status and
 * navigation bars, then stacks a centered illustration, a close button in the top-start corner and
 * a bottom-anchored column with an optional avatar, title, subtitle and sign-up button. Taps go
 * straight to the listener's onClose and onSignUpClick, and the composable keeps no state of its
 * own.
 */
package com.zenvara.client.features.onboarding.referred

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.zenvara.client.ColorResources
import com.zenvara.client.DrawableResources
import com.zenvara.client.core.ext.toPxInt
import com.zenvara.client.shared.glide.getRequestBuilder
import com.bumptech.glide.request.RequestOptions
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.skydoves.landscapist.glide.GlideImage

@Composable
fun ReferredUserContent(
        state: ReferredState,
        listener: ReferredListener,
) {
  val systemUiController = rememberSystemUiController()

  // When state.resetSystemBars is true, the bars get black and the stored
  // previousNavigationBarColor (an Int wrapped in Color) instead of the screen's primary and
  // salmon colors, so flipping that flag hands the bars back.
  val statusBarColor =
          if (state.resetSystemBars) Color.Black else colorResource(ColorResources.primary)
  val navigationBarColor =
          if (state.resetSystemBars) Color(state.previousNavigationBarColor)
          else colorResource(ColorResources.salmon)

  // These calls sit directly in the composable body rather than in a side effect, so they run
  // again on each recomposition and the bar colors always track the current state.
  systemUiController.setStatusBarColor(color = statusBarColor)
  systemUiController.setNavigationBarColor(color = navigationBarColor)

  // The background is applied before systemBarsPadding, so the primary color fills behind the bars
  // while the children are inset clear of them.
  Box(
          modifier =
                  Modifier.fillMaxSize()
                          .background(colorResource(ColorResources.primary))
                          .systemBarsPadding()) {

    // The illustration is a square whose side equals the screen width, e.g. 360dp by 360dp on a
    // 360dp-wide screen, and Fit scales the drawable inside it without cropping.
    Image(
            painter = painterResource(DrawableResources.referral),
            contentDescription = null, // Decorative image, no description needed
            modifier =
                    Modifier.size(LocalConfiguration.current.screenWidthDp.dp).align(Alignment.Center),
            contentScale = ContentScale.Fit,
    )

    // Clip comes before clickable so the ripple stays circular, and padding comes after so the
    // 16dp inset is part of the touch target.
    Image(
            painter = painterResource(DrawableResources.ic_close_white),
            contentDescription = null,
            modifier =
                    Modifier.clip(CircleShape)
                            .clickable(onClick = listener::onClose)
                            .padding(16.dp),
    )

    // The Box stacks children, so this column overlaps the lower part of the illustration.
    Column(
            modifier =
                    Modifier.fillMaxWidth()
                            .align(Alignment.BottomCenter)
                            .padding(horizontal = 20.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Bottom) {
      // With an empty avatar no image is composed, and the title's 24dp top padding then becomes
      // the column's first spacing.
      if (state.avatar.isNotEmpty()) {
        val accountAvatarSize = 72.dp
        GlideImage(
                imageModel = { state.avatar },
                modifier = Modifier.size(accountAvatarSize, accountAvatarSize),
                requestBuilder = getRequestBuilder(),
                requestOptions = {
                  RequestOptions()
                          .override(
                                  accountAvatarSize.toPxInt(),
                                  accountAvatarSize.toPxInt(),
                          )
                          .circleCrop()
                          .placeholder(DrawableResources.cover_placeholder)
                },
        )
      }

      Text(
              text = state.title,
              modifier = Modifier.padding(top = 24.dp),
              color = colorResource(ColorResources.white),
              style = MaterialTheme.typography.h4,
      )

      Text(
              text = state.subtitle,
              modifier = Modifier.padding(top = 8.dp),
              color = colorResource(ColorResources.white),
              fontWeight = FontWeight.Medium,
              style = MaterialTheme.typography.body1,
      )

      Button(
              onClick = listener::onSignUpClick,
              colors =
                      ButtonDefaults.textButtonColors(
                              backgroundColor = colorResource(ColorResources.white),
                              contentColor = colorResource(ColorResources.primary),
                      ),
              shape = RoundedCornerShape(24.dp),
              elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
              contentPadding = PaddingValues(horizontal = 24.dp, vertical = 13.dp),
              modifier = Modifier.padding(top = 32.dp),
      ) { Text(text = state.buttonText, style = MaterialTheme.typography.body1) }

      // Because the column is bottom-arranged, this trailing 200dp spacer lifts the avatar, text
      // and button that far above the bottom edge.
      Spacer(modifier = Modifier.height(200.dp))
    }
  }
}
