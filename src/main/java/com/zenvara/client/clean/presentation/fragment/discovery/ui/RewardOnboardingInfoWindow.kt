/*
 * Shows a rewards onboarding panel driven by the rewardUI state of RewardVM. While isLoading is
 * true it shows a loading message. Once loading ends it fades in the program content and a
 * bottom-end "Got it" button. A round close button stays on top throughout, and both it and "Got
 * it" call onClose, leaving dismissal to the caller. RewardOnboardingInfo turns the program data
 * into a scrollable page: an image, headlines, a percentage taken from the levels list, and the
 * terms list.
 */
package com.zenvara.client.clean.presentation.fragment.discovery.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.zenvara.client.R
import com.zenvara.client.clean.presentation.viewmodel.reward.RewardVM
import com.zenvara.client.core.models.rewards.RewardProgramData
import com.zenvara.client.features.rewards.ui.RewardTerms
import com.zenvara.client.shared.compose.theme.AppTypography

@Composable
fun RewardOnboardingInfoWindow(viewModel: RewardVM, onClose: () -> Unit) {
    // Each new emission of rewardUI recomposes this window, and collection runs only while the
    // lifecycle is at least started, so a hidden window does not keep collecting.
    val state by viewModel.rewardUI.collectAsStateWithLifecycle()
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(
                        colorResource(R.color.reward_earned_1),
                        colorResource(R.color.reward_earned_2)
                    ),
                    start = Offset(0f, Float.POSITIVE_INFINITY),
                    end = Offset(x = Float.POSITIVE_INFINITY, y = 0f),
                ),
                shape = RoundedCornerShape(
                    topStart = 16.dp,
                    topEnd = 16.dp,
                    bottomStart = 0.dp,
                    bottomEnd = 0.dp
                ),
            )
    ) {
        // If programData is null, no content is drawn even after loading ends, and only the close
        // and "Got it" buttons appear over the gradient.
        state.programData?.let {
            // This block and the loading block below use opposite isLoading conditions. They are
            // stacked in the same Box, so one fades out while the other fades in.
            AnimatedVisibility(
                modifier = Modifier,
                visible = !state.isLoading,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                RewardOnboardingInfo(it)
            }
        }
        AnimatedVisibility(
            modifier = Modifier,
            visible = state.isLoading,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            Column(
                modifier = Modifier.padding(top = 40.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top,
            ) {
                // Both colours are white so the indicator and its message stand out against the
                // gradient background.
                LoadingCompose(
                    modifier = Modifier,
                    colorBg = colorResource(R.color.white),
                    textColor = colorResource(R.color.white),
                    message = stringResource(R.string.loading_rewards_message),
                )
            }
        }
        // Because this Box is declared after the content, it is drawn above it and stays reachable
        // while the page scrolls underneath. clip comes before clickable, so the touch ripple
        // stays inside the 40dp circle.
        Box(
            modifier = Modifier
                .padding(start = 15.dp, top = 16.dp)
                .background(colorResource(R.color.white), shape = CircleShape)
                .size(40.dp)
                .clip(CircleShape)
                .clickable { onClose.invoke() }
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = null,
                modifier = Modifier.align(Alignment.Center)
            )
        }
        // The padding comes after align, so the button sits 50dp above the bottom and 20dp in from
        // the end. It overlays the scrolling content rather than taking space in the column.
        AnimatedVisibility(
            modifier = Modifier.align(Alignment.BottomEnd)
                .padding(
                    bottom = 50.dp,
                    end = 20.dp
                ),
            visible = !state.isLoading,
            enter = fadeIn(),
            exit = fadeOut()

        ) {
            Button(
                onClick = {
                    onClose.invoke()
                },
                modifier = Modifier,
                shape = MaterialTheme.shapes.small,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = colorResource(R.color.white)
                ),
                contentPadding = PaddingValues(
                    horizontal = 37.dp,
                    vertical = 13.dp
                )
            ) {
                Text(
                    modifier = Modifier,
                    text = stringResource(R.string.Got_it),
                    fontFamily = AppTypography.fontFamily,
                    fontSize = 12.sp,
                    color = colorResource(R.color.pro)
                )
            }
        }
    }
}

/**
 * Fills the width and scrolls vertically, so long terms lists can be read in full on short
 * screens.
 */
@Composable
fun RewardOnboardingInfo(data: RewardProgramData) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
    ) {
        // FillWidth scales the image to the full width and keeps its aspect ratio, so its height
        // follows the screen width.
        Image(
            modifier = Modifier.fillMaxWidth(),
            painter = painterResource(id = R.drawable.cashback),
            contentDescription = null,
            contentScale = ContentScale.FillWidth
        )
        Spacer(modifier = Modifier.height(16.dp))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 20.dp,
                    end = 20.dp
                )
        ) {
            Text(
                modifier = Modifier,
                text = stringResource(R.string.rewards_savings_every_order),
                fontWeight = FontWeight.Bold,
                fontFamily = AppTypography.fontFamily,
                fontSize = 34.sp,
                lineHeight = 40.sp,
            )
            Spacer(modifier = Modifier.height(12.dp))
            // data.levels must hold at least three entries, because the third entry's percentage
            // fills the placeholder. For example, a percentage of 10 would be formatted into the
            // string's "up to" text.
            Text(
                modifier = Modifier,
                text = stringResource(
                    R.string.rewards_receive_up_to_n,
                    data.levels[2].percentage
                ),
                fontWeight = FontWeight.Medium,
                fontFamily = AppTypography.fontFamily,
                fontSize = 20.sp,
                lineHeight = 24.sp,
            )
            Spacer(modifier = Modifier.height(46.dp))
            Text(
                modifier = Modifier,
                text = stringResource(R.string.rewards_how_it_works),
                fontWeight = FontWeight.Bold,
                fontFamily = AppTypography.fontFamily,
                fontSize = 22.sp,
                lineHeight = 28.sp,
            )
            Spacer(modifier = Modifier.height(14.dp))
            // The 114dp bottom padding lets the end of the terms list scroll above the overlaid
            // "Got it" button, which sits 50dp from the bottom.
            RewardTerms(
                modifier = Modifier.padding(bottom = 114.dp),
                terms = data.terms,
                dividerColor = colorResource(R.color.black_transparent_10)
            )
        }
    }
}
