/*
 * Renders the onboarding welcome screen: a logo, a four-page slide pager, a progress bar and two
 * action buttons, all on the cararra background. The view model's state picks the system bar
 * colours. Pager touch interactions set a local underDragging flag, which pauses and restarts a
 * five-second auto-advance loop. Page changes after the first value are forwarded to
 * listener.onSlideSwiped(). Both buttons call viewModel.resetSystemBars() before handing the click
 * to the listener, so the state flips to the reset bar colours as the listener takes over.
 */
package com.zenvara.client.features.onboarding.welcome.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.zenvara.client.R
import com.zenvara.client.features.onboarding.welcome.WelcomeListener
import com.zenvara.client.features.onboarding.welcome.WelcomeVM
import com.zenvara.client.shared.compose.theme.AppTheme
import com.google.accompanist.systemuicontroller.rememberSystemUiController

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop

import java.util.concurrent.CancellationException

/**
 * Takes the view model only as a state source and a resetSystemBars() target; all navigation goes
 * through the listener.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun WelcomeContent(
    viewModel: WelcomeVM,
    listener: WelcomeListener
) {
    AppTheme {
        // Collects the view model's state flow only while the lifecycle is at least STARTED, and
        // recomposes this block whenever a new state arrives.
        val state by viewModel.state.collectAsStateWithLifecycle()
        val systemBarsController = rememberSystemUiController()
        // When resetSystemBars is true, the status bar turns white and the navigation bar gets
        // previousNavigationBarColor (an ARGB Int wrapped by Color(Int)). Otherwise both bars
        // match the screen's cararra background.
        val statusBarColor =
            if (state.resetSystemBars) Color.White else colorResource(R.color.cararra)

        val navigationBarColor =
            if (state.resetSystemBars) Color(state.previousNavigationBarColor) else colorResource(R.color.cararra)

        // These setters run directly in composition, not in an effect, so the bar colours are
        // applied again on every recomposition.
        systemBarsController.setStatusBarColor(statusBarColor)
        systemBarsController.setNavigationBarColor(navigationBarColor)


        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = colorResource(R.color.cararra))
                .systemBarsPadding(),
            verticalArrangement = Arrangement.Top
        ) {
            Image(
                painter = painterResource(id = R.drawable.allset_logo_129_x_24_white),
                contentDescription = null,
                modifier = Modifier.padding(
                    top = 30.dp,
                    start = 20.dp
                )
            )
            // The page count is fixed at 4, so valid page indices are 0 to 3; the auto-advance
            // loop's bound relies on this count.
            val pagerState = rememberPagerState(pageCount = { 4 })
            // weight(1f) gives the pager whatever column height is left after the logo, progress
            // bar and buttons. Each page hands StaticDialog a lambda that calls its content with
            // the page index.
            HorizontalPager(
                userScrollEnabled = true,
                modifier = Modifier
                    .padding(top = 20.dp, bottom = 20.dp)
                    .weight(1f)
                    .wrapContentHeight(),
                state = pagerState
            ) { page ->
                StaticDialog(modifier = Modifier.fillMaxSize()) { content -> content(page) }
            }

            // This flag is true while a press or drag is in progress. The interaction collector
            // below writes it, and the auto-advance block reads it.
            var underDragging by remember { mutableStateOf(false) }

            // Keyed on Unit, so the collector starts once and lives as long as the composition.
            // Interaction types not matched in the when are ignored.
            LaunchedEffect(Unit) {
                pagerState.interactionSource.interactions.collect { interaction ->
                    when (interaction) {
                        is DragInteraction.Start -> {
                            underDragging = true
                        }

                        is DragInteraction.Stop -> {
                            underDragging = false
                        }
                        is DragInteraction.Cancel -> {
                            underDragging = false
                        }

                        is PressInteraction.Press -> {
                            underDragging = true
                        }
                        is PressInteraction.Cancel -> {
                            underDragging = false
                        }
                        is PressInteraction.Release -> {
                            underDragging = false
                        }
                    }
                }
            }

            // Auto-advance to the next page every 5 seconds until the last page is reached
            if (!underDragging) {
                // Because the effect sits inside if (!underDragging), a press or drag removes it
                // from composition and cancels its coroutine. A release adds a fresh one, so the
                // five-second wait starts over. For example, after a release on page 1 at t=0,
                // page 2 shows at 5s and page 3 at 10s. At 15s the next index is 4, which is not
                // below 4, so the loop breaks and stays stopped until another touch cycle.
                LaunchedEffect(underDragging) {
                    try {
                        while (true) {
                            delay(5000)
                            val currentPage = pagerState.currentPage + 1

                            // The flag is read again after the wait. If it is true, this iteration
                            // skips scrolling and the loop waits another five seconds.
                            if (!underDragging) {
                                if (currentPage < pagerState.pageCount) {
                                    pagerState.animateScrollToPage(currentPage)
                                } else {
                                    break
                                }
                            }
                        }
                    } catch (e: CancellationException) {
                        // Cancelled once dragging starts or the screen leaves composition
                    }
                }
            }

            // snapshotFlow emits the current page at once and then only when it changes. drop(1)
            // skips that initial emission, so onSlideSwiped fires for every later change,
            // including those from auto-advance, not only user swipes.
            LaunchedEffect(pagerState) {
                snapshotFlow { pagerState.currentPage }.drop(1).collectLatest {
                    listener.onSlideSwiped()
                }
            }

            // The progress bar reads the same pagerState, so it follows both swipes and
            // auto-advance.
            WelcomeProgressBar(
                pagerState = pagerState,
                width = 140.dp,
                height = 4.dp,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(bottom = 32.dp)
            )


            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 20.dp,
                        end = 20.dp,
                        bottom = 24.dp
                    )
            ) {
                // Calling resetSystemBars() before onBrowseClick() switches the state to the white
                // status bar and the previous navigation bar colour.
                Button(
                    onClick = {
                        viewModel.resetSystemBars()
                        listener.onBrowseClick()
                    },
                    contentPadding = PaddingValues(
                        vertical = 21.dp
                    ),
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.textButtonColors(
                        contentColor = colorResource(R.color.primary),
                        backgroundColor = colorResource(R.color.white)
                    ),
                    shape = RoundedCornerShape(32.dp),
                    elevation = ButtonDefaults.elevation(defaultElevation = 0.dp)
                ) {
                    Text(
                        text = "Browse",
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }

                // Both buttons have weight 1f, so they split the row width equally around this 5dp
                // gap.
                Spacer(modifier = Modifier.width(5.dp))

                // This button uses the same reset-then-notify order as Browse, with the colours
                // swapped and onGetStartedClick() as the listener call.
                Button(
                    onClick = {
                        viewModel.resetSystemBars()
                        listener.onGetStartedClick()
                    },
                    contentPadding = PaddingValues(
                        vertical = 21.dp
                    ),
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.textButtonColors(
                        contentColor = colorResource(R.color.white),
                        backgroundColor = colorResource(R.color.primary)
                    ),
                    shape = RoundedCornerShape(32.dp),
                    elevation = ButtonDefaults.elevation(defaultElevation = 0.dp)
                ) {
                    Text(
                        text = "Get started",
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }
            }
        }
    }
}
