/*
 * Renders a reward program card with rounded top corners, driven by the view model's reward UI
 * state. RewardInfoWindow collects that state and cross-fades between the data content and a
 * full-size loading overlay. A close button sits in the same Box as both. DataUI builds one
 * scrollable column from a single RewardProgramData: a handle bar, an optional info bubble, the
 * percentage card, optional savings, the terms card and optional legal text. When the data is
 * null, only the handle bar and a spacer appear.
 */
package com.zenvara.client.features.rewards.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.zenvara.client.R
import com.zenvara.client.clean.presentation.viewmodel.reward.RewardVM
import com.zenvara.client.core.ext.replaceSpacesWithNbsp
import com.zenvara.client.core.ext.toPercentText
import com.zenvara.client.core.models.rewards.RewardProgramData
import com.zenvara.client.core.ui.rewards.BubbleBlockBig
import com.zenvara.client.shared.compose.theme.AppTypography
import com.zenvara.client.shared.compose.widgets.CircleElevatedButton
import com.zenvara.client.shared.compose.widgets.HandleBar
import com.zenvara.client.shared.compose.widgets.HtmlText

/**
 * Root composable. withInfoBubble only decides whether the message bubble may appear, and onClose
 * is handed straight to the close button.
 */
@Composable
fun RewardInfoWindow(
    viewModel: RewardVM,
    withInfoBubble: Boolean,
    onClose: () -> Unit
) {
    Card(
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        modifier = Modifier
            .fillMaxWidth()
    ) {
        Box(modifier = Modifier.fillMaxWidth().background(colorResource(R.color.cararra))) {

            // The state is collected with lifecycle awareness, so collection pauses while the
            // lifecycle is below started and resumes afterwards.
            val state by viewModel.rewardUI.collectAsStateWithLifecycle()
            // This block and the loading block below use opposite visibility conditions. During a
            // fade the outgoing and incoming content can briefly overlap in the Box.
            AnimatedVisibility(
                visible = !state.isLoading,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                DataUI(state.programData, withInfoBubble)
            }

            // Box children draw in declaration order. The button therefore sits above the data
            // content but below the loading overlay, which covers it while loading.
            CircleElevatedButton(
                painterResource(R.drawable.ic_close),
                onClick = onClose,
            )

            AnimatedVisibility(
                visible = state.isLoading,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // The overlay uses the same background colour as the window, so whatever lies
                // beneath it is hidden rather than showing through.
                Box(
                    modifier = Modifier.fillMaxSize().background(colorResource(R.color.cararra))
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(80.dp)
                    )
                }
            }
        }
    }
}

/**
 * Scrollable body. A null data object still shows the handle bar and the 51dp gap, so the layout
 * keeps its top part while empty.
 */
@Composable
private fun DataUI(
    data: RewardProgramData?,
    withInfoBubble: Boolean,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
    ) {
        HandleBar(
            modifier = Modifier
                .padding(vertical = 6.dp)
                .align(Alignment.CenterHorizontally),
            color = colorResource(R.color.grey)
        )

        Spacer(modifier = Modifier.height(51.dp))

        if (data != null) {

            // The bubble needs both the caller's flag and a non-empty title. The subtitle is not
            // checked, so an empty subtitle is still passed through.
            if (withInfoBubble && data.messageTitle.isNotEmpty()) {

                val bubbleTitle = data.messageTitle
                val bubbleText = data.messageSubtitle

                BubbleBlockBig(
                    modifier = Modifier
                        .padding(horizontal = 20.dp, vertical = 5.dp)
                        .background(
                            color = colorResource(R.color.reward_earned_2),
                            shape = RoundedCornerShape(32.dp)
                        )
                        .padding(20.dp),
                    title = bubbleTitle,
                    subtitle = bubbleText,
                    backgroundColorCurrency = colorResource(R.color.golden_fizz),
                    backgroundColorPercent = colorResource(R.color.electric_violet),
                    textColorCurrency = colorResource(R.color.black),
                    textColorPercent = colorResource(R.color.white)
                )
            }

            RewardData(data)

            // Savings are optional. A null value skips the whole card instead of showing an empty
            // one.
            data.currentProgramSavings?.let { savings ->
                CurrentSavings(savings)
            }

            // The terms card is shown whenever data exists, even if the terms list is empty.
            Terms(terms = data.terms)

            // Legal text is optional. An empty string leaves out the text and its padding.
            if (data.legal.isNotEmpty()) {
                Text(
                    text = data.legal,
                    modifier = Modifier
                        .padding(start = 20.dp, top = 19.dp, end = 20.dp, bottom = 5.dp),
                    style = MaterialTheme.typography.caption,
                    lineHeight = 18.sp,
                    color = colorResource(R.color.grey)
                )
            }

            // This bottom gap is only added when data is present.
            Spacer(modifier = Modifier.height(59.dp))
        }
    }
}

/**
 * The Row and Column are both direct children of the Card, so they stack on top of each other. The
 * Column's 120dp top padding is what places its content below the 96sp percentage line. If the
 * percentage text gets taller, that padding must grow with it.
 */
@Composable
private fun RewardData(data: RewardProgramData) {
    Card(
        shape = RoundedCornerShape(32.dp),
        backgroundColor = colorResource(R.color.white),
        elevation = 0.dp,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 5.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
        ) {
            // weight(1f) gives the percentage all width not used by the label. softWrap false with
            // visible overflow keeps it on one line and lets it draw past its bounds instead of
            // wrapping or being cut.
            Text(
                text = data.currentPercentage.toPercentText(),
                modifier = Modifier
                    .weight(1f),
                fontWeight = FontWeight.Bold,
                fontFamily = AppTypography.fontFamily,
                fontSize = 96.sp,
                lineHeight = 96.sp,
                letterSpacing = -4.sp,
                overflow = TextOverflow.Visible,
                softWrap = false
            )

            Box(
                modifier = Modifier.align(Alignment.CenterVertically)
            ) {
                // The label is centred vertically against the large percentage. It is also held to
                // a single line by softWrap false.
                Text(
                    text = stringResource(R.string.rewards__cashback).replaceSpacesWithNbsp(),
                    modifier = Modifier.align(Alignment.Center),
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppTypography.fontFamily,
                    fontSize = 28.sp,
                    lineHeight = 24.sp,
                    overflow = TextOverflow.Visible,
                    softWrap = false
                )
            }
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, top = 120.dp, end = 20.dp, bottom = 20.dp)
        ) {
            // The order count line is only shown when the string is non-empty, so the progress bar
            // moves up when it is missing.
            if (data.orderCountInProgram.isNotEmpty()) {
                Text(
                    text = data.orderCountInProgram,
                    modifier = Modifier
                        .padding(bottom = 4.dp, top = 8.dp),
                    style = MaterialTheme.typography.subtitle2,
                    fontWeight = FontWeight.Normal,
                    color = colorResource(R.color.grey)
                )
            }
            // The progress bar gets the current order count and the level list as they are. The
            // dividers use white so they stand out against the 8dp bar.
            RewardProgressBar(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                currentOrders = data.currentOrders,
                levels = data.levels,
                barHeight = 8.dp,
                barColor = colorResource(R.color.reward_earned_2),
                backgroundColor = colorResource(R.color.light_grey_c),
                dividerColor = colorResource(R.color.white)
            )

            // The next level tip is always shown and is not checked for emptiness, unlike the
            // order count above.
            Text(
                text = data.nextLevelTip,
                modifier = Modifier
                    .padding(top = 16.dp),
                style = MaterialTheme.typography.subtitle1,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}

/**
 * The savings string goes to HtmlText with a style resource id rather than a Compose text style,
 * on a golden card.
 */
@Composable
private fun CurrentSavings(savings: String) {
    Card(
        shape = RoundedCornerShape(32.dp),
        backgroundColor = colorResource(R.color.golden_fizz),
        elevation = 0.dp,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 5.dp)
    ) {
        HtmlText(
            text = savings,
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 16.dp),
            style = R.style.RewardsTitle
        )
    }
}

/**
 * Fixed heading followed by RewardTerms, which gets the full terms list and a light grey divider
 * colour.
 */
@Composable
private fun Terms(terms: List<RewardProgramData.Term>) {
    Card(
        shape = RoundedCornerShape(32.dp),
        backgroundColor = colorResource(R.color.white),
        elevation = 0.dp,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 5.dp)
    ) {
        Column(
            modifier = Modifier
                .padding(start = 20.dp, top = 24.dp, end = 20.dp, bottom = 32.dp)
        ) {
            Text(
                text = stringResource(R.string.rewards__how_it_works_q),
                fontWeight = FontWeight.Bold,
                fontFamily = AppTypography.fontFamily,
                fontSize = 34.sp,
                lineHeight = 41.sp
            )

            RewardTerms(
                modifier = Modifier
                    .padding(top = 16.dp),
                terms = terms,
                dividerColor = colorResource(R.color.light_grey_c2)
            )
        }
    }
}
