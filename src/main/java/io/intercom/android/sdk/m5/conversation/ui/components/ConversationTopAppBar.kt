/*
 * Draws the conversation screen's top bar from a ConversationUiState. Before branching on the
 * state, it picks one of two color schemes and animates toward it: a transparent bar with grey
 * text when a bot header is shown (while loading or once content arrives), and the theme header
 * colors otherwise. Content states get a titled TopActionBar with a derived subtitle, plus an
 * optional ticket progress banner stacked beneath it, while every other state gets a bare bar with
 * only colors and the back action. The private previews build sample Content states for a human
 * admin, an unassigned team and a bot, each in a full and a condensed form, plus one loading
 * state.
 */
package io.intercom.android.sdk.m5.conversation.ui.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import io.intercom.android.sdk.R
import io.intercom.android.sdk.m5.IntercomTheme
import io.intercom.android.sdk.m5.components.TopActionBar
import io.intercom.android.sdk.m5.conversation.states.BottomBarUiState
import io.intercom.android.sdk.m5.conversation.states.ComposerState
import io.intercom.android.sdk.m5.conversation.states.ConversationHeader
import io.intercom.android.sdk.m5.conversation.states.ConversationUiState
import io.intercom.android.sdk.m5.conversation.states.CurrentlyTypingState
import io.intercom.android.sdk.m5.conversation.states.TeamPresenceState
import io.intercom.android.sdk.m5.conversation.states.TypingIndicatorType
import io.intercom.android.sdk.models.Avatar
import io.intercom.android.sdk.models.ConversationHeaderStyle
import io.intercom.android.sdk.tickets.TicketProgressBanner
import io.intercom.android.sdk.tickets.TicketTimelineCardState
import io.intercom.android.sdk.ui.IntercomPreviews
import io.intercom.android.sdk.utilities.GroupConversationTextFormatter

/**
 * Maps the UI state onto TopActionBar. onTitleClicked and navigateToTicketDetail are only wired up
 * in the Content branch, so taps on the title or banner have no handler while loading. onBackClick
 * is passed through unchanged in both branches.
 */
@Composable
internal fun ConversationTopAppBar(
    conversationUiState: ConversationUiState,
    onBackClick: (() -> Unit)? = null,
    onTitleClicked: () -> Unit = {},
    navigateToTicketDetail: () -> Unit = {},
) {
    // Because && binds tighter than ||, this reads (Loading with BOT style) or (Content with a bot
    // header). For example, Loading with a non-BOT style gives false and the theme header colors,
    // while Content whose header reports isBotHeader gives true. Any other state type gives false.
    val showLoadingState =
        conversationUiState is ConversationUiState.Loading &&
            conversationUiState.conversationHeaderStyle == ConversationHeaderStyle.BOT ||
            (conversationUiState is ConversationUiState.Content && conversationUiState.headerState.isBotHeader)

    // Each animateColorAsState call keeps its own animation across recompositions. When
    // showLoadingState flips, for instance from a BOT-style Loading to a non-bot Content, the bar
    // fades from transparent to the header color instead of snapping. All three calls sit before
    // the when, so they run in the same order on every recomposition.
    val animatedBackgroundColor by animateColorAsState(
        targetValue = if (showLoadingState) Color.Transparent else IntercomTheme.header,
    )
    val animatedContentColor by animateColorAsState(
        targetValue = if (showLoadingState) IntercomTheme.black10 else IntercomTheme.onHeader,
    )
    // Only the Content branch uses this color. The bare bar in the else branch is given no
    // subtitle and no subTextColor.
    val animatedSubtitleColor by animateColorAsState(
        targetValue = if (showLoadingState) IntercomTheme.black45 else IntercomTheme.onHeader,
    )

    when (conversationUiState) {
        is ConversationUiState.Content -> {
            val header = conversationUiState.headerState
            // With no alternate participants, the header's own subtitle is resolved through
            // getText(). With any other count, the subtitle is replaced by the formatter's group
            // text built from that count and an empty name. For example, the first preview sets
            // the count to 1, so its admin subtitle is never shown.
            val subtitle = if (header.altParticipantsCount == 0) {
                header.subtitle.getText()
            } else {
                // LocalContext.current can only be read during composition. This supplies the
                // Context the formatter takes, and toString() turns its result into the String
                // that TopActionBar receives.
                GroupConversationTextFormatter.groupConversationTitle(
                    "",
                    header.altParticipantsCount,
                    LocalContext.current,
                ).toString()
            }
            // The Column places the ticket banner directly under the action bar, so both scroll or
            // collapse as one header block.
            Column {
                TopActionBar(
                    title = header.title,
                    subtitle = subtitle,
                    subtitleIcon = header.subtitleIcon,
                    avatars = header.avatars,
                    actionBarColor = animatedBackgroundColor,
                    contentColor = animatedContentColor,
                    subTextColor = animatedSubtitleColor,
                    showActiveIndicator = header.isActive,
                    isAiBotChat = header.isAIBot,
                    onBackClick = onBackClick,
                    onTitleClick = onTitleClicked,
                )
                // The banner is drawn only when the header carries ticket progress data. Its name
                // and status come from that object, and navigateToTicketDetail is forwarded as the
                // banner's tap action.
                header.ticketProgressRowState?.let {
                    TicketProgressBanner(
                        it.name,
                        it.status,
                        navigateToTicketDetail,
                        true,
                    )
                }
            }
        }

        else -> {
            // Covers Loading and any non-Content state. No title, avatars or title-click handler
            // is passed, so the bar shows only its animated colors and the back action.
            TopActionBar(
                actionBarColor = animatedBackgroundColor,
                contentColor = animatedContentColor,
                onBackClick = onBackClick,
            )
        }
    }
}

/**
 * Full human-admin header. Because altParticipantsCount is 1, the subtitle is taken from the group
 * formatter rather than from the admin's own subtitle.
 */
@IntercomPreviews
@Composable
private fun FullTopAppBarWithHumanAdminPreview() {
    val avatar = Avatar.create("", "R")
    val adminPresenceState = TeamPresenceState.AdminPresenceState(
        avatar = avatar,
        name = "Raj",
        jobTitle = "Job title",
        location = "City",
        country = "Country",
        bio = "User bio",
    )
    IntercomTheme {
        ConversationTopAppBar(
            ConversationUiState.Content(
                headerState = ConversationHeader(
                    title = adminPresenceState.name,
                    subtitle = TicketTimelineCardState.ActualStringOrRes.ActualString(adminPresenceState.subtitle ?: ""),
                    avatars = adminPresenceState.avatars,
                    altParticipantsCount = 1,
                    ticketProgressRowState = null,
                    presenceState = adminPresenceState,
                    isActive = false,
                ),
                cardsList = emptyList(),
                bottomBarUiState = BottomBarUiState(
                    composerState = ComposerState.TextInput(
                        value = "",
                        hintText = R.string.intercom_reply_to_conversation,
                    ),
                    currentlyTyping = CurrentlyTypingState(typingIndicatorType = TypingIndicatorType.NONE),
                ),
            ),
            onBackClick = {},
        )
    }
}

/**
 * Condensed human-admin header. Only the title and presence are set, so every other
 * ConversationHeader field keeps its default value.
 */
@IntercomPreviews
@Composable
private fun CondensedTopAppBarWithHumanAdminPreview() {
    val avatar = Avatar.create("", "R")
    val adminPresenceState = TeamPresenceState.AdminPresenceState(
        avatar = avatar,
        name = "Raj",
        jobTitle = "Job title",
        location = "City",
        country = "Country",
        bio = "User bio",
    )
    IntercomTheme {
        ConversationTopAppBar(
            ConversationUiState.Content(
                headerState = ConversationHeader(
                    title = adminPresenceState.name,
                    presenceState = adminPresenceState,
                ),
                cardsList = emptyList(),
                bottomBarUiState = BottomBarUiState(
                    composerState = ComposerState.TextInput(
                        value = "",
                        hintText = R.string.intercom_reply_to_conversation,
                    ),
                    currentlyTyping = CurrentlyTypingState(typingIndicatorType = TypingIndicatorType.NONE),
                ),
            ),
            onBackClick = {},
        )
    }
}

/**
 * Full unassigned-team header. It shows a fixed response-time subtitle with a clock icon and four
 * initial-only avatars taken from the presence state.
 */
@IntercomPreviews
@Composable
private fun FullTopAppBarUnassignedPreview() {
    val teamAbsence = TeamPresenceState.UnassignedPresenceState(
        avatars = listOf(
            Avatar.create("", "VR"),
            Avatar.create("", "PR"),
            Avatar.create("", "SK"),
            Avatar.create("", "LD"),
        ),
    )
    IntercomTheme {
        ConversationTopAppBar(
            ConversationUiState.Content(
                headerState = ConversationHeader(
                    title = "VVS",
                    subtitle = TicketTimelineCardState.ActualStringOrRes.ActualString("Replies in a few minutes"),
                    subtitleIcon = R.drawable.intercom_clock,
                    avatars = teamAbsence.avatars,
                    presenceState = teamAbsence,
                ),
                cardsList = emptyList(),
                bottomBarUiState = BottomBarUiState(
                    composerState = ComposerState.TextInput(
                        value = "",
                        hintText = R.string.intercom_reply_to_conversation,
                    ),
                    currentlyTyping = CurrentlyTypingState(typingIndicatorType = TypingIndicatorType.NONE),
                ),
            ),
            onBackClick = {},
        )
    }
}

/**
 * Condensed unassigned-team header. It has the same presence state but only a title, so no
 * subtitle, icon or avatars are passed explicitly.
 */
@IntercomPreviews
@Composable
private fun CondensedTopAppBarUnassignedPreview() {
    val teamAbsence = TeamPresenceState.UnassignedPresenceState(
        avatars = listOf(
            Avatar.create("", "VR"),
            Avatar.create("", "PR"),
            Avatar.create("", "SK"),
            Avatar.create("", "LD"),
        ),
    )
    IntercomTheme {
        ConversationTopAppBar(
            ConversationUiState.Content(
                headerState = ConversationHeader(
                    title = "VVS",
                    presenceState = teamAbsence,
                ),
                cardsList = emptyList(),
                bottomBarUiState = BottomBarUiState(
                    composerState = ComposerState.TextInput(
                        value = "",
                        hintText = R.string.intercom_reply_to_conversation,
                    ),
                    currentlyTyping = CurrentlyTypingState(typingIndicatorType = TypingIndicatorType.NONE),
                ),
            ),
            onBackClick = {},
        )
    }
}

/**
 * Full bot header. The AI flag is copied from the bot presence, and altParticipantsCount is 0, so
 * the literal "Bot" subtitle is shown through getText(). Whether the transparent color scheme
 * applies depends on the header's isBotHeader value.
 */
@IntercomPreviews
@Composable
private fun FullTopAppBarWithBotAdminPreview() {
    val botPresenceState = TeamPresenceState.BotPresenceState(
        avatar = Avatar.create("", "F"),
        botName = "Fin",
        shouldShowInfoBottomSheet = true,
        avatars = emptyList(),
    )
    IntercomTheme {
        ConversationTopAppBar(
            ConversationUiState.Content(
                headerState = ConversationHeader(
                    title = botPresenceState.botName,
                    subtitle = TicketTimelineCardState.ActualStringOrRes.ActualString("Bot"),
                    avatars = botPresenceState.avatars,
                    isActive = false,
                    isAIBot = botPresenceState.isAiBot,
                    altParticipantsCount = 0,
                    ticketProgressRowState = null,
                    presenceState = botPresenceState,
                ),
                cardsList = emptyList(),
                bottomBarUiState = BottomBarUiState(
                    composerState = ComposerState.TextInput(
                        value = "",
                        hintText = R.string.intercom_reply_to_conversation,
                    ),
                    currentlyTyping = CurrentlyTypingState(typingIndicatorType = TypingIndicatorType.NONE),
                ),
            ),
            onBackClick = {},
        )
    }
}

/**
 * Condensed bot header. Only the bot name and presence state are supplied.
 */
@IntercomPreviews
@Composable
private fun CondensedTopAppBarWithBotAdminPreview() {
    val botPresenceState = TeamPresenceState.BotPresenceState(
        avatar = Avatar.create("", "F"),
        botName = "Fin",
        shouldShowInfoBottomSheet = true,
        avatars = emptyList(),
    )
    IntercomTheme {
        ConversationTopAppBar(
            ConversationUiState.Content(
                headerState = ConversationHeader(
                    title = botPresenceState.botName,
                    presenceState = botPresenceState,
                ),
                cardsList = emptyList(),
                bottomBarUiState = BottomBarUiState(
                    composerState = ComposerState.TextInput(
                        value = "",
                        hintText = R.string.intercom_reply_to_conversation,
                    ),
                    currentlyTyping = CurrentlyTypingState(typingIndicatorType = TypingIndicatorType.NONE),
                ),
            ),
            onBackClick = {},
        )
    }
}

/**
 * The loading state takes the else branch, so the preview shows the bare bar with no back handler,
 * since onBackClick keeps its null default.
 */
@IntercomPreviews
@Composable
private fun FullTopAppBarWhenLoadingPreview() {
    IntercomTheme {
        ConversationTopAppBar(
            ConversationUiState.Loading(null),
        )
    }
}
