/*
 * Renders the side drawer for a signed-in session as a Compose tree driven entirely by a
 * DrawerState and reporting every tap to a DrawerListener. When the state carries a user, a
 * tappable header with avatar and name comes first; below it a scrollable column holds two summary
 * cards (cashback and wallet), the main navigation items, an optional referral entry, secondary
 * items and a debug-only developer entry. The banned flag changes how both cards look and is also
 * handed to the reward callback. NoProfilePic supplies the locally generated avatar used whenever
 * there is no photo or the photo fails to load.
 */
package com.zenvara.client.features.discovery.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.drawable.toBitmap
import com.zenvara.client.ColorResources
import com.zenvara.client.DimenResources
import com.zenvara.client.DrawableResources
import com.zenvara.client.StringResources
import com.zenvara.client.StringResources2
import com.zenvara.client.core.ext.formatPercentPrimary
import com.zenvara.client.core.ext.toPercentText
import com.zenvara.client.core.models.user.User
import com.zenvara.client.core.modifiers.clickableSingle
import com.zenvara.client.features.discovery.models.DrawerState
import com.zenvara.client.shared.compose.theme.AppTypography
import com.zenvara.client.shared.glide.getRequestBuilder
import com.zenvara.client.shared.glide.getRequestOptions
import com.zenvara.client.utils.PhotoUtil
import com.skydoves.landscapist.animation.circular.CircularRevealPlugin
import com.skydoves.landscapist.components.rememberImageComponent
import com.skydoves.landscapist.glide.GlideImage

/**
 * Stateless drawer content: everything shown comes from state, and each tap goes to one listener
 * method, so changing the drawer means changing DrawerState or DrawerListener, not local state.
 */
@Composable
fun AuthDrawer(state: DrawerState, listener: DrawerListener) {
    // The header row and the scrolling area are siblings, so the header stays fixed while only the
    // menu scrolls.
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // With no user the header is skipped entirely and the menu starts at the top of the
        // drawer.
        state.user?.let { user ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = listener::onProfileClick
                    )
                    .padding(start = 20.dp, top = 72.dp, end = 20.dp, bottom = 24.dp)
                    .statusBarsPadding()
            ) {
                // Users reported without a photo skip the network load and show the generated
                // avatar straight away.
                if (user.hasPhoto()) {
                    // Loading shows a centered spinner, success draws the loaded painter, and
                    // failure falls back to the same generated avatar used when there is no photo.
                    // The request is sized from dimension resources while the view is fixed at
                    // 72dp, so keep both in step if either changes.
                    GlideImage(
                        imageModel = { user.picture },
                        modifier = Modifier.size(72.dp),
                        requestBuilder = getRequestBuilder(),
                        requestOptions = getRequestOptions(
                            widthRes = DimenResources.nav_profile_pic,
                            heightRes = DimenResources.nav_profile_pic,
                            cornerRadiusRes = DimenResources.profile_pic_radius
                        ),
                        component = rememberImageComponent {
                            +CircularRevealPlugin()
                        },
                        loading = {
                            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                        },
                        success = { _, painter ->
                            Image(painter = painter, contentDescription = null)
                        },
                        failure = { NoProfilePic(user) }
                    )
                } else {
                    // Same avatar size as the photo path, so the name text lines up the same way
                    // in both cases.
                    NoProfilePic(user)
                }
                // Long names wrap to at most two lines and then end with an ellipsis, which keeps
                // the header height bounded.
                Text(
                    text = user.fullName,
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .align(Alignment.CenterVertically),
                    fontFamily = AppTypography.fontFamily,
                    fontWeight = FontWeight.W500,
                    fontSize = 22.sp,
                    lineHeight = 28.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }
        }
        // The scroll modifier keeps the viewport's minimum height, so when the items are shorter
        // than the drawer the Column below can be centered vertically; once taller, the Box
        // scrolls instead.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .align(Alignment.Center)
            ) {
                // Two fixed-width cards side by side (132dp and 120dp plus an 8dp gap, 260dp in
                // all, before the 20dp side padding), so narrow drawers may clip the wallet card.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp, vertical = 24.dp)
                ) {
                    // Background, then clip, then the click handler, then padding: the click
                    // feedback is clipped to the rounded shape, and because padding comes last the
                    // whole card, padding included, is the tap target.
                    Column(
                        modifier = Modifier
                            .width(132.dp)
                            .background(
                                color = colorResource(id = ColorResources.light_grey_c50),
                                shape = RoundedCornerShape(16.dp)
                            )
                            .clip(RoundedCornerShape(16.dp))
                            .clickableSingle { listener.onRewardClick(state.isBanned) }
                            .then(
                                Modifier.padding(16.dp)
                            )
                    ) {
                        // Card title; the value row below carries the percentage.
                        Text(
                            text = stringResource(id = StringResources2.discovery_drawer__cashback),
                            fontWeight = FontWeight.W500,
                            style = MaterialTheme.typography.body1
                        )
                        // Icon and value share one row so the warning icon sits directly before
                        // the number.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                        ) {
                            // Banned accounts get a warning icon in front of the value; otherwise
                            // the row holds only the text.
                            if (state.isBanned) {
                                Image(
                                    painter = painterResource(id = DrawableResources.ic_infoalarm_v_2),
                                    contentDescription = null,
                                    modifier = Modifier.align(Alignment.CenterVertically),
                                )
                            }
                            // Red marks the value for banned accounts and black is used otherwise,
                            // the same rule the wallet card applies.
                            Text(
                                text = state.cashbackPercent.toPercentText(),
                                fontWeight = FontWeight.W500,
                                color = colorResource(
                                    id = if (state.isBanned) {
                                        ColorResources.red
                                    } else {
                                        ColorResources.black
                                    }
                                ),
                                style = MaterialTheme.typography.body1
                            )

                        }
                    }
                    // Only gap between the two cards.
                    Spacer(
                        modifier = Modifier
                            .width(8.dp)
                    )
                    // Built the same way as the cashback card, but its click passes nothing,
                    // unlike the reward callback that receives the banned flag.
                    Column(
                        modifier = Modifier
                            .width(120.dp)
                            .background(
                                color = colorResource(id = ColorResources.light_grey_c50),
                                shape = RoundedCornerShape(16.dp)
                            )
                            .clip(RoundedCornerShape(16.dp))
                            .clickableSingle { listener.onWalletClick() }
                            .then(
                                Modifier.padding(16.dp)
                            )
                    ) {
                        // Title of the wallet card.
                        Text(
                            text = stringResource(id = StringResources2.discovery_drawer__wallet),
                            fontWeight = FontWeight.W500,
                            style = MaterialTheme.typography.body1
                        )
                        // Same layout as the cashback value row.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                        ) {
                            // Same banned warning as the cashback card.
                            if (state.isBanned) {
                                Image(
                                    painter = painterResource(id = DrawableResources.ic_infoalarm_v_2),
                                    contentDescription = null,
                                    modifier = Modifier.align(Alignment.CenterVertically)
                                )
                            }
                            // The wallet sum is formatted with formatPercentPrimary, not the
                            // toPercentText used for the cashback value.
                            Text(
                                text = state.walletSum.formatPercentPrimary(),
                                fontWeight = FontWeight.W500,
                                color = colorResource(
                                    id = if (state.isBanned) {
                                        ColorResources.red
                                    } else {
                                        ColorResources.black
                                    }
                                ),
                                style = MaterialTheme.typography.body1
                            )
                        }
                    }
                }

                // Primary items use 16dp vertical padding, body1 and medium weight; the secondary
                // items further down use 14dp, body2 and normal weight.
                Text(
                    text = stringResource(id = StringResources2.discovery_drawer__orders),
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickableSingle(onClick = listener::onOrdersClick)
                        .padding(start = 36.dp, top = 16.dp, bottom = 16.dp),
                    fontWeight = FontWeight.W500,
                    style = MaterialTheme.typography.body1
                )
                // Same styling as the orders item.
                Text(
                    text = stringResource(id = StringResources2.discovery_drawer__promotions),
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickableSingle(onClick = listener::onPromotionsClick)
                        .padding(start = 36.dp, top = 16.dp, bottom = 16.dp),
                    fontWeight = FontWeight.W500,
                    style = MaterialTheme.typography.body1
                )
                // Shown only when there is a user and that user has referral program info; its
                // label text comes from the server-side info, not from string resources.
                state.user?.referralProgramInfo?.let { referralProgramInfo ->
                    Text(
                        text = referralProgramInfo.sideMenuText,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickableSingle {
                                // Hands the listener both the program info and the user's referral
                                // code, so the handler needs no further lookup.
                                listener.onReferralClick(
                                    referralProgramInfo,
                                    state.user.referral.code
                                )
                            }
                            .padding(start = 36.dp, top = 16.dp, bottom = 16.dp),
                        fontWeight = FontWeight.W500,
                        color = colorResource(id = ColorResources.primary),
                        style = MaterialTheme.typography.body1
                    )
                }
                // Visual break between the primary items and the secondary group.
                Spacer(
                    modifier = Modifier
                        .height(24.dp)
                )
                // First secondary item; the padding and typography here are shared by all four
                // secondary entries.
                Text(
                    text = stringResource(id = StringResources2.discovery_drawer__settings),
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickableSingle(onClick = listener::onSettingsClick)
                        .padding(start = 36.dp, top = 14.dp, bottom = 14.dp),
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.body2
                )
                // Same styling as settings.
                Text(
                    text = stringResource(id = StringResources2.discovery_drawer__help_center),
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickableSingle(onClick = listener::onHelpCenterClick)
                        .padding(start = 36.dp, top = 14.dp, bottom = 14.dp),
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.body2
                )
                // Same styling as settings.
                Text(
                    text = stringResource(id = StringResources2.discovery_drawer__about),
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickableSingle(onClick = listener::onAboutClick)
                        .padding(start = 36.dp, top = 14.dp, bottom = 14.dp),
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.body2
                )
                // The developer entry exists only when the state flags a debug build or mode;
                // otherwise the list ends at About.
                if (state.isDebug) {
                    // Styled like the other secondary items.
                    Text(
                        text = stringResource(id = StringResources2.discovery_drawer__developer),
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickableSingle(onClick = listener::onDeveloperClick)
                            .padding(start = 36.dp, top = 14.dp, bottom = 14.dp),
                        fontWeight = FontWeight.Normal,
                        style = MaterialTheme.typography.body2
                    )
                }
                // Extra space at the end so the last item can scroll clear of the bottom edge.
                Spacer(
                    modifier = Modifier
                        .height(60.dp)
                )
            }
        }
    }
}

/**
 * Avatar fallback used both when the user has no photo and when the Glide load fails.
 */
@Composable
private fun NoProfilePic(user: User) {
    // The drawable factory needs an Android Context, taken here from the composition.
    val context = LocalContext.current
    // The avatar drawable is built from the user and turned into a bitmap on every recomposition
    // of this composable, since nothing is remembered. It is drawn at the same 72dp as the photo
    // path.
    Image(
        bitmap = PhotoUtil
            .createAvatarDrawable(context, user)
            .toBitmap()
            .asImageBitmap(),
        contentDescription = null,
        modifier = Modifier
            .size(72.dp)
    )
}
