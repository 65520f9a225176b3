/*
 * Draws the conversation screen's bottom bar by switching on the composer state held in
 * BottomBarUiState. A typing indicator sits on top, and below it comes the text, GIF and image
 * composer, an ended-conversation card, a reactions view, or nothing at all. User actions are not
 * handled here but passed out through callbacks: send, input type change, GIF pick, media
 * selection, search query, new conversation and typing. The only local state is the draft text and
 * a focus flag, both remembered inside the composer branch. Two previews render the text and GIF
 * states.
 */
package io.intercom.android.sdk.m5.conversation.ui.components.composer

import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import io.intercom.android.sdk.Injector
import io.intercom.android.sdk.R
import io.intercom.android.sdk.activities.ConversationReactionListener
import io.intercom.android.sdk.blocks.lib.models.Block
import io.intercom.android.sdk.m5.IntercomTheme
import io.intercom.android.sdk.m5.components.ConversationEndedCard
import io.intercom.android.sdk.m5.conversation.states.BottomBarUiState
import io.intercom.android.sdk.m5.conversation.states.ComposerState
import io.intercom.android.sdk.m5.conversation.states.TypingIndicatorType
import io.intercom.android.sdk.metrics.MetricTracker
import io.intercom.android.sdk.ui.IntercomPreviews
import io.intercom.android.sdk.ui.common.IntercomDivider
import io.intercom.android.sdk.ui.common.MediaPickerButton
import io.intercom.android.sdk.ui.common.MediaPickerButtonCTAStyle
import io.intercom.android.sdk.ui.common.MediaType
import kotlinx.coroutines.launch

/**
 * Stateless apart from the draft text and focus flag. The caller owns the composer state and must
 * answer onInputChange by supplying a new BottomBarUiState, or the highlighted input icon and
 * visible panel will not change.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun ConversationBottomBar(
    modifier: Modifier = Modifier,
    bottomBarUiState: BottomBarUiState,
    onSendMessage: (String) -> Unit,
    onInputChange: (ComposerInputType) -> Unit,
    onGifClick: (Block) -> Unit,
    onMediaSelected: (List<Uri>) -> Unit,
    onGifSearchQueryChange: (String) -> Unit,
    onNewConversationClicked: () -> Unit,
    onTyping: () -> Unit = { },
    topSpacing: Dp = 0.dp,
) {
    // BoxWithConstraints exposes maxHeight, the space the parent offers, which the height cap
    // below is derived from.
    BoxWithConstraints(
        modifier = modifier
            .background(MaterialTheme.colors.surface)
    ) {
        // Keep the bar below the top spacing and above the keyboard
        val imeHeight = WindowInsets.ime.asPaddingValues().calculateBottomPadding()
        // Example: with maxHeight 600dp, topSpacing 56dp and a 300dp keyboard, the cap is 244dp.
        // If the keyboard and spacing together exceed maxHeight, the negative result is clamped to
        // 0dp instead of passing an invalid bound to heightIn.
        val composerMaxHeight = (maxHeight - topSpacing - imeHeight).coerceAtLeast(0.dp)
        // The height cap is applied outside imePadding, so the limit covers the column including
        // the keyboard padding added inside it.
        Column(
            modifier = Modifier
                .heightIn(max = composerMaxHeight)
                .imePadding()
        ) {
            // Slides the indicator in or out whenever someone is typing, that is, whenever the
            // user type is anything other than NONE.
            AnimatedVisibility(
                visible = bottomBarUiState.currentlyTypingState.userType != TypingIndicatorType.NONE
            ) {
                TypingIndicator(currentlyTypingState = bottomBarUiState.currentlyTypingState)
            }
            // Each branch renders a different bottom bar. The GifInput, ImageInput and TextInput
            // cases share one branch, so state remembered in it survives switching between those
            // three input modes.
            when (val composerState = bottomBarUiState.composerState) {
                is ComposerState.Hidden -> {
                    // Runs during composition, so the keyboard is hidden on every recomposition
                    // while the state asks for it. If no keyboard controller is available, the
                    // null-safe call does nothing.
                    if (composerState.hideKeyboard) {
                        LocalSoftwareKeyboardController.current?.hide()
                    }
                }

                is ComposerState.GifInput,
                ComposerState.ImageInput,
                is ComposerState.TextInput -> {
                    // Captured here so the GIF icon's coroutine can hide the keyboard later.
                    val keyboardController = LocalSoftwareKeyboardController.current
                    // Remembered without keys, so initialMessage is read only when this branch
                    // first enters composition. Later changes to it do not overwrite the draft. If
                    // the branch is first entered in the GIF or image state, the draft starts
                    // empty.
                    val composerText = remember {
                        mutableStateOf((composerState as? ComposerState.TextInput)?.initialMessage ?: "")
                    }
                    // Only ever set to true in this code. It drives the LaunchedEffect below,
                    // which asks for focus once the text field is present.
                    var isFocused by remember { mutableStateOf(false) }
                    val coroutineScope = rememberCoroutineScope()

                    // Wraps the divider, the optional text field, the icon and send row, and the
                    // optional GIF grid in a single vertical stack.
                    Column(
                        modifier = modifier.fillMaxWidth()
                    ) {
                        IntercomDivider(modifier = Modifier.fillMaxWidth())
                        // The text field exists only in the TextInput state. In the GIF and image
                        // states the draft stays in composerText but is not shown.
                        if (composerState is ComposerState.TextInput) {
                            val focusRequester = remember { FocusRequester() }
                            // Because the effect sits inside this if, it relaunches every time the
                            // text field re-enters composition. Example: tapping the text icon
                            // while in GIF mode sets isFocused to true. When the parent then
                            // switches to TextInput, the effect starts and requests focus for the
                            // field.
                            LaunchedEffect(isFocused) {
                                if (isFocused) {
                                    focusRequester.requestFocus()
                                }
                            }

                            // The transparent colours remove the field's fill and underline. Each
                            // edit updates the draft and reports onTyping, so typing is signalled
                            // once per change rather than once per message.
                            TextField(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .focusRequester(focusRequester),
                                value = composerText.value,
                                onValueChange = {
                                    composerText.value = it
                                    onTyping()
                                },
                                placeholder = {
                                    Text(text = composerState.hintText)
                                },
                                colors = TextFieldDefaults.textFieldColors(
                                    backgroundColor = Color.Transparent,
                                    focusedIndicatorColor = Color.Transparent,
                                    unfocusedIndicatorColor = Color.Transparent
                                )
                            )
                        }
                        // SpaceBetween pushes the input icons to the start of the row and the send
                        // button to the end.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Row(
                                modifier = Modifier.padding(horizontal = 16.dp),
                                horizontalArrangement = Arrangement.spacedBy(16.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The icon for the current input mode uses the theme's on-white
                                // colour. The other icons use onSurface at half opacity.
                                val activeColor = IntercomTheme.colorOnWhite
                                val inactiveColor = MaterialTheme.colors.onSurface.copy(alpha = 0.5f)

                                // Tapping this icon asks the parent to switch to text input and
                                // sets isFocused, so the field takes focus as soon as it is
                                // composed.
                                Icon(
                                    painter = painterResource(R.drawable.intercom_ic_text_input),
                                    contentDescription = "Text input",
                                    Modifier
                                        .size(24.dp)
                                        .clickable(
                                            interactionSource = remember { MutableInteractionSource() },
                                            indication = rememberRipple(bounded = false),
                                            onClick = {
                                                onInputChange(ComposerInputType.TEXT)
                                                isFocused = true
                                            }
                                        ),
                                    tint = if (composerState is ComposerState.TextInput) activeColor
                                    else inactiveColor
                                )

                                // This icon is highlighted only in the GifInput state; tapping it
                                // requests GIF mode.
                                Icon(
                                    painter = painterResource(R.drawable.intercom_ic_gif_input),
                                    contentDescription = "Gif picker",
                                    Modifier
                                        .size(24.dp)
                                        .clickable(
                                            interactionSource = remember { MutableInteractionSource() },
                                            indication = rememberRipple(bounded = false),
                                            onClick = {
                                                coroutineScope.launch {
                                                    // The keyboard is hidden before GIF mode is
                                                    // requested, so it does not stay open over the GIF
                                                    // grid. The work runs in the composition's coroutine
                                                    // scope.
                                                    keyboardController?.hide()
                                                    onInputChange(ComposerInputType.GIF)
                                                }
                                            }
                                        ),
                                    tint = if (composerState is ComposerState.GifInput) activeColor
                                    else inactiveColor
                                )

                                // Limited to picking a single image or video. The chosen URIs are
                                // forwarded to the caller unchanged.
                                MediaPickerButton(
                                    mediaSelectionLimit = 1,
                                    indication = rememberRipple(bounded = false),
                                    mediaType = MediaType.ImageAndVideo,
                                    onMediaSelected = { uris -> onMediaSelected(uris) },
                                    mediaPickerButtonCTAStyle = MediaPickerButtonCTAStyle.TopBarButton
                                ) {
                                    // ImageInput is matched by equality rather than by type,
                                    // because it is used as a single value, not as a class with
                                    // data.
                                    Icon(
                                        painter = painterResource(R.drawable.intercom_ic_image_input),
                                        contentDescription = "Image picker",
                                        modifier = Modifier.size(24.dp),
                                        tint = if (bottomBarUiState.composerState == ComposerState.ImageInput) activeColor
                                        else inactiveColor
                                    )
                                }
                            }

                            // Blank drafts, such as "   ", keep the button disabled. Non-blank
                            // drafts are sent exactly as typed, without trimming.
                            val isButtonEnabled = !composerText.value.isBlank()
                            // The draft is handed to onSendMessage first and cleared afterwards,
                            // so the callback receives the full text.
                            TextButton(
                                onClick = {
                                    onSendMessage(composerText.value)
                                    composerText.value = ""
                                },
                                enabled = isButtonEnabled,
                                colors = ButtonDefaults.textButtonColors(
                                    contentColor = IntercomTheme.colorOnWhite
                                )
                            ) {
                                // The button label comes from a string resource, so it follows the
                                // device language.
                                Text(text = stringResource(R.string.intercom_send))
                            }
                        }

                        // The GIF grid appears below the icon row only in GifInput, at a fixed
                        // height of 320dp, and reports picks and search-query edits to the caller.
                        if (composerState is ComposerState.GifInput) {
                            GifGrid(
                                modifier = Modifier
                                    .height(320.dp),
                                gifs = composerState.gifs,
                                onGifClick = onGifClick,
                                onGifSearchQueryChange = onGifSearchQueryChange
                            )
                        }
                    }
                }

                is ComposerState.ConversationEnded -> {
                    // Centres the divider and the ended-conversation card within the bar.
                    Box(modifier = Modifier) {
                        Column(modifier = Modifier.align(Alignment.Center)) {
                            // The divider separates the card from the message list above it.
                            IntercomDivider()

                            // The card receives the ended state itself as its uiState.
                            ConversationEndedCard(
                                onNewConversationClicked = if (composerState.allowStartingNewConversation) {
                                    onNewConversationClicked
                                } else {
                                    null
                                },
                                uiState = composerState
                            )
                        }
                    }
                }

                is ComposerState.Reactions -> {
                    // A new listener is built on every recomposition of this branch. It carries
                    // the last part and conversation ids, the API and metric tracker from
                    // Injector, and the reaction location for the conversation screen.
                    val closeImeClicked = ConversationReactionListener(
                        MetricTracker.ReactionLocation.CONVERSATION,
                        composerState.lastPartId,
                        composerState.conversationId,
                        Injector.get().api,
                        Injector.get().metricTracker
                    )

                    // The factory runs only when the Android view is first created. The view
                    // therefore keeps the listener from that composition, and later listener
                    // instances built above are not passed to it.
                    AndroidView(
                        factory = {
                            ConversationReactionsView(it, closeImeClicked)
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(24.dp)
                    )
                }

                else -> {
                }
            }
        }
    }
}

/**
 * Preview of the text composer, using a default TextInput state and no-op callbacks.
 */
@IntercomPreviews
@Composable
private fun MessageComposerPreview() {
    IntercomTheme {
        // Only the required callbacks are supplied, so onTyping and topSpacing take their
        // defaults.
        ConversationBottomBar(
            bottomBarUiState = BottomBarUiState(ComposerState.TextInput()),
            onSendMessage = {},
            onInputChange = {},
            onGifClick = {},
            onMediaSelected = {},
            onGifSearchQueryChange = {},
            onNewConversationClicked = {}
        )
    }
}

/**
 * Preview of the GIF composer with an empty GIF list. It shows the divider, icon row, send button
 * and the 320dp grid area.
 */
@IntercomPreviews
@Composable
private fun MessageComposerGifPreview() {
    IntercomTheme {
        // Passing an empty list checks that the grid lays out without any GIF blocks.
        ConversationBottomBar(
            bottomBarUiState = BottomBarUiState(ComposerState.GifInput(emptyList())),
            onSendMessage = {},
            onInputChange = {},
            onGifClick = {},
            onMediaSelected = {},
            onGifSearchQueryChange = {},
            onNewConversationClicked = {}
        )
    }
}
