/*
 * Builds a dialog body from GenericDialogData: an optional close icon, the title, optional body
 * and banned text, then a row of up to two actions. Only the top corners of the white background
 * are rounded. The caller's loading StateFlow is passed through to Buttons, which collects it.
 * While it holds true, both actions are disabled and the right button shows a spinner instead of
 * its label. User actions reach the caller only through GenericDialogListener's onClose,
 * onLeftButtonClick and onRightButtonClick.
 */
package com.zenvara.client.features.dialog

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.zenvara.client.R
import com.zenvara.client.core.modifiers.clickableSingle
import com.zenvara.client.shared.compose.theme.AppTheme
import com.zenvara.client.shared.compose.theme.AppTypography

import kotlinx.coroutines.flow.StateFlow

/**
 * Lays out the sections top to bottom in a start-aligned column. The title is always drawn, even
 * when empty. Body text, banned text and each button are skipped when their string is empty.
 */
@Composable
fun GenericDialogUI(
    modifier: Modifier = Modifier,
    data: GenericDialogData,
    loadingState: StateFlow<Boolean>,
    listener: GenericDialogListener,
) {
    AppTheme {
        Column(
            modifier = modifier
                .background(
                    colorResource(R.color.white),
                    RoundedCornerShape(
                        topStart = 16.dp,
                        topEnd = 16.dp,
                    )
                )
                .fillMaxWidth(),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
        ) {
            // The modifier order matters: the outer 6dp padding lies outside the circular clip and
            // click area, and the inner 10dp padding lies inside it. This makes the tappable
            // circle larger than the icon. With a null contentDescription, accessibility services
            // get no label for this icon.
            if (data.addCloseIcon) {
                Image(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(6.dp)
                        .clip(CircleShape)
                        .clickableSingle(onClick = listener::onClose)
                        .padding(10.dp),
                )
            }
            // The top padding is 28dp with no close icon and 6dp with one, because the icon and
            // its paddings already add height above the title.
            Text(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .padding(
                        top = if (!data.addCloseIcon) 28.dp else 6.dp,
                        bottom = 12.dp,
                    ),
                text = data.title,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppTypography.fontFamily,
                letterSpacing = 0.35.sp,
                lineHeight = 24.sp,
            )
            if (data.text.isNotEmpty()) {
                Text(
                    modifier = Modifier
                        .padding(horizontal = 20.dp),
                    text = data.text,
                    color = colorResource(R.color.grey),
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.body1,
                )
            }

            // Shown in red below the body text; when both strings are non-empty, both are shown.
            if (data.bannedText.isNotEmpty()) {
                Text(
                    modifier = Modifier
                        .padding(horizontal = 20.dp),
                    text = data.bannedText,
                    color = colorResource(R.color.red),
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.body1,
                )
            }

            // Receives the same data, because its top padding depends on whether either text
            // section was drawn.
            Buttons(
                data = data,
                loadingState = loadingState,
                listener = listener,
            )
        }
    }
}

/**
 * Places an optional text-style left action and an optional filled right action in one row. Both
 * are gated by the collected loading state.
 */
@Composable
private fun Buttons(
    modifier: Modifier = Modifier,
    data: GenericDialogData,
    loadingState: StateFlow<Boolean>,
    listener: GenericDialogListener,
) {
    // The three padding calls add up. Top is 16dp, plus 16dp when body or banned text is present,
    // so 32dp with text. Bottom is always 16 + 34 = 50dp, start is 14dp and end is 20dp.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                vertical = 16.dp,
            )
            .padding(
                start = 14.dp,
                end = 20.dp,
                bottom = 34.dp,
            )
            .padding(
                top = if (data.text.isNotEmpty() || data.bannedText.isNotEmpty()) 16.dp else 0.dp,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Collecting here recomposes the row whenever the flow emits, following the lifecycle, so
        // enabled state and spinner stay in step with it.
        val isLoading by loadingState.collectAsStateWithLifecycle()
        if (data.leftButton.isNotEmpty()) {
            // The left action may take at most half of the screen width
            val leftButtonWidth = (LocalConfiguration.current.screenWidthDp / 2).dp - 20.dp
            // The left action is a clickable Text rather than a Button. Clipping before
            // clickableSingle keeps the press indication inside the small theme shape. The extra
            // start padding sits inside the click area.
            Text(
                modifier = Modifier
                    .widthIn(
                        min = 120.dp,
                        max = leftButtonWidth,
                    )
                    .clip(MaterialTheme.shapes.small)
                    .clickableSingle(enabled = !isLoading, onClick = listener::onLeftButtonClick)
                    .padding(start = 6.dp)
                    .padding(vertical = 13.dp),
                text = data.leftButton,
                color = colorResource(R.color.primary),
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.body1,
            )
            // The weighted spacer takes the row's remaining width, pushing the right button to the
            // end.
            Spacer(modifier = Modifier.width(24.dp).weight(1f))
        }
        if (data.rightButton.isNotEmpty()) {
            // With no left action, this spacer still pushes the right button to the row's end
            // instead of leaving it at the start.
            if (data.leftButton.isEmpty()) {
                Spacer(modifier = Modifier.weight(1f))
            }
            // Unlike the left action, this uses the plain onClick of Button, not clickableSingle.
            // Clicks are blocked only through enabled while loading.
            Button(
                onClick = listener::onRightButtonClick,
                modifier = Modifier
                    .widthIn(min = 120.dp)
                    .height(48.dp),
                enabled = !isLoading,
                shape = MaterialTheme.shapes.large,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = colorResource(R.color.primary),
                    contentColor = colorResource(R.color.white),
                ),
                contentPadding = PaddingValues(
                    horizontal = 16.dp,
                ),
                elevation = ButtonDefaults.elevation(
                    defaultElevation = 0.dp,
                    pressedElevation = 2.dp,
                )
            ) {
                // Both animated children are stacked in one centered Box, so the label fades out
                // while the spinner fades in at the same spot.
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterVertically),
                    contentAlignment = Alignment.Center,
                ) {
                    androidx.compose.animation.AnimatedVisibility(
                        visible = !isLoading,
                        enter = fadeIn(),
                        exit = fadeOut(),
                    ) {
                        Text(
                            text = data.rightButton,
                            style = MaterialTheme.typography.body1,
                        )
                    }
                    androidx.compose.animation.AnimatedVisibility(
                        visible = isLoading,
                        enter = fadeIn(),
                        exit = fadeOut(),
                    ) {
                        // The spinner is white at 24dp, matching the white content color on the
                        // primary background and fitting within the 48dp button height.
                        CircularProgressIndicator(
                            modifier = Modifier
                                .size(24.dp),
                            color = colorResource(R.color.white),
                            strokeCap = StrokeCap.Round,
                            strokeWidth = 2.dp,
                        )
                    }
                }
            }
        }
    }
}
