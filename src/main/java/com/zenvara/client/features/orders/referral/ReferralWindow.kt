/*
 * Shows a referral window built from the state of ReferralVM: a cover image with rounded top
 * corners, a title, a subtitle and a share-link button, plus a close button. The state is
 * collected with lifecycle awareness, and each new value recomposes the window. The main content
 * fades in only once the state has a non-empty title. Both buttons pass their clicks straight to
 * ReferralListener and do no work of their own.
 */
package com.zenvara.client.features.orders.referral

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zenvara.client.R
import com.zenvara.client.core.ext.toPxFloat
import com.zenvara.client.core.ext.toPxInt
import com.zenvara.client.shared.compose.theme.AppTheme
import com.zenvara.client.shared.compose.widgets.CircleElevatedButton
import com.zenvara.client.shared.glide.getRequestBuilder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.skydoves.landscapist.glide.GlideImage

@Composable
internal fun ReferralWindow(
    viewModel: ReferralVM,
    listener: ReferralListener,
) {
    AppTheme {
        // Collection pauses while the lifecycle is below STARTED, so the window does not react to
        // state changes while it is off screen.
        val state by viewModel.state.collectAsStateWithLifecycle()
        // The 500dp minimum height keeps the box from collapsing while the content is hidden.
        // Children that do not set their own alignment are centered in it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 500.dp),
            contentAlignment = Alignment.Center
        ) {
            // With an empty title, the cover, texts and share button are all left out, while the
            // close button still shows because it sits outside this block.
            AnimatedVisibility(
                visible = state.title.isNotEmpty(),
                enter = fadeIn()
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top
                ) {
                    // The width comes from the screen configuration, not from the parent box. On a
                    // 360dp-wide screen, for example, the cover is requested at 360 by 216 dp.
                    val widthDp = LocalConfiguration.current.screenWidthDp.dp
                    val heightDp = 216.dp
                    // Only the top corners of the cover are rounded
                    val radiusTop = 16.dp.toPxFloat()
                    // override decodes at exactly the on-screen pixel size. CenterCrop fills that
                    // size first, and then only the top-left and top-right corners are rounded,
                    // since the two bottom radii are zero. The placeholder shows until the image
                    // is ready, and reading state.cover inside the lambda picks up a new cover on
                    // recomposition.
                    GlideImage(
                        imageModel = { state.cover },
                        modifier = Modifier
                            .size(widthDp, heightDp),
                        requestBuilder = getRequestBuilder(),
                        requestOptions = {
                            RequestOptions()
                                .override(
                                    widthDp.toPxInt(),
                                    heightDp.toPxInt()
                                )
                                .transform(
                                    CenterCrop(),
                                    GranularRoundedCorners(
                                        radiusTop,
                                        radiusTop,
                                        .0f,
                                        .0f
                                    )
                                )
                                .placeholder(R.drawable.cover_placeholder)
                        }
                    )
                    // Title and subtitle share the 20dp side padding, so their text edges line up.
                    Text(
                        style = MaterialTheme.typography.h4,
                        text = state.title,
                        modifier = Modifier
                            .padding(start = 20.dp, top = 24.dp, end = 20.dp)
                    )
                    Text(
                        style = MaterialTheme.typography.body1,
                        fontWeight = FontWeight.Normal,
                        text = state.subtitle,
                        modifier = Modifier
                            .padding(start = 20.dp, top = 8.dp, end = 20.dp)
                    )
                    // The button is centered within the column, and its 48dp bottom padding sets
                    // the gap below the content.
                    Button(
                        onClick = listener::onShareLinkClick,
                        modifier = Modifier
                            .padding(top = 32.dp, end = 20.dp, bottom = 48.dp)
                            .align(Alignment.CenterHorizontally),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = colorResource(R.color.primary),
                            contentColor = colorResource(R.color.white)
                        ),
                        shape = RoundedCornerShape(32.dp),
                        elevation = ButtonDefaults.elevation(0.dp),
                        contentPadding = PaddingValues(horizontal = 41.dp, vertical = 21.dp)
                    ) {
                        Text(
                            text = "Поделиться ссылкой",
                            style = MaterialTheme.typography.h5
                        )
                    }
                }
            }
            // Declared after the animated content, so the close button is drawn above it in the
            // Box, and it stays visible whether or not the title has loaded.
            CircleElevatedButton(
                painterResource(R.drawable.ic_close),
                listener::onClose
            )
        }
    }
}
