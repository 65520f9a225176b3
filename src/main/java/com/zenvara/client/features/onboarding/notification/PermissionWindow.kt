/*
 * Draws the notification-permission onboarding screen in Compose and passes its two button clicks
 * to a PermissionListener. A Box stacks two columns. The first fills the screen from the top with
 * a title, a subtitle and an illustration. The second is pinned to the bottom and holds the
 * buttons, so on a short screen the buttons can cover the lower part of the illustration. The
 * screen keeps no state, and every action goes through the listener.
 */
package com.zenvara.client.features.onboarding.notification

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.zenvara.client.ColorResources
import com.zenvara.client.DrawableResources
import com.zenvara.client.StringResources
import com.zenvara.client.StringResources2
import com.zenvara.client.shared.compose.theme.AppTheme
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * The composable only hands the listener's methods to the buttons as references, so the listener
 * alone decides what each click does.
 */
@Composable
fun PermissionWindow(listener: PermissionListener) {
    AppTheme {
        // System bars take the screen's white background
        val systemUiController = rememberSystemUiController()
        // Runs on each composition of the theme content and sets the status and navigation bars
        // together.
        systemUiController.setSystemBarsColor(color = colorResource(ColorResources.white))
        Box(
            modifier = Modifier.fillMaxSize(),
        ) {
            // Not scrollable, so any content taller than the screen is cut off or lies under the
            // bottom column.
            Column(
                modifier = Modifier.fillMaxSize(),
            ) {
                // The 100dp top padding leaves empty space above the title, and the 20dp side
                // insets match the subtitle so both lines of text start at the same edge.
                Text(
                    text = stringResource(StringResources2.notifications__enable_notifications),
                    modifier = Modifier.padding(
                        start = 20.dp,
                        end = 20.dp,
                        top = 100.dp,
                    ),
                    style = MaterialTheme.typography.h6,
                )
                // Forces normal weight over whatever subtitle1 defines, and a grey colour, so this
                // text reads as secondary to the title 8dp above it.
                Text(
                    style = MaterialTheme.typography.subtitle1,
                    fontWeight = FontWeight.Normal,
                    color = colorResource(ColorResources.grey),
                    text = stringResource(StringResources2.notifications__receive_notifications),
                    modifier = Modifier.padding(
                        start = 20.dp,
                        end = 20.dp,
                        top = 8.dp,
                    )
                )
                // The null content description marks the picture as decorative for accessibility
                // services. Fit keeps the aspect ratio at full width; for example, a 2:1 image on
                // a 360dp-wide screen takes 180dp of height.
                Image(
                    painterResource(DrawableResources.img_notification),
                    null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.Fit,
                )
            }
            // Only its own content height tall, so it lies over the bottom of the first column
            // instead of taking space from it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(alignment = Alignment.BottomCenter),
            ) {
                // The primary action is a filled button with no resting shadow. Its pressed
                // elevation is not set, so it keeps the library default.
                Button(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    contentPadding = PaddingValues(vertical = 21.dp),
                    onClick = listener::onAllowClick,
                    shape = RoundedCornerShape(12.dp),
                    elevation = ButtonDefaults.elevation(
                        defaultElevation = 0.dp,
                    ),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = colorResource(ColorResources.primary),
                        contentColor = colorResource(ColorResources.white),
                    ),
                ) {
                    Text(text = stringResource(StringResources.notifications__allow_notifications))
                }
                // The secondary action has a transparent background. Its pressed elevation is
                // zeroed as well, so no shadow shows on press. The 8dp top gap separates it from
                // the first button, and the 34dp bottom padding keeps it clear of the screen edge.
                Button(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 34.dp),
                    contentPadding = PaddingValues(vertical = 21.dp),
                    onClick = listener::onNotNowClick,
                    shape = RoundedCornerShape(12.dp),
                    elevation = ButtonDefaults.elevation(
                        defaultElevation = 0.dp,
                        pressedElevation = 0.dp,
                    ),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = colorResource(ColorResources.transparent),
                        contentColor = colorResource(ColorResources.primary),
                    ),
                ) {
                    Text(text = stringResource(StringResources2.notifications__not_now))
                }
            }
        }
    }
}
