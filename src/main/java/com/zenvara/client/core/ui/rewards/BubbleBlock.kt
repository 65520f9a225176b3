package com.zenvara.client.core.ui.rewards

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenvara.client.core.ext.getTextSegments
import com.zenvara.client.core.ext.toPxFloat
import com.zenvara.client.core.models.rewards.RewardProgramMiniBannerData

import fonts.nunitoSans

/**
 * Bubble for the reward program banner.
 *
 * [title] text has to contain a percentage or a dollar value,
 * which is highlighted with a rounded background.
 * Only the first line of the highlighted value gets a background.
 */
@Composable
fun BubbleBlockSmall(
    modifier: Modifier = Modifier,
    data: RewardProgramMiniBannerData,
    backgroundColorCurrency: Color,
    backgroundColorPercent: Color,
    textColorCurrency: Color,
    textColorPercent: Color,
) {
    // Takes title and subtitle from the banner data and fixes the small variant's text metrics and
    // bubble geometry. Here the positive top and bottom padding trim the bubble inward on every
    // line, because no extra first-line padding is added.
    val title: String = data.title
    val subtitle: String? = data.subtitle
    val fontWeight = FontWeight.Bold
    val fontSize = 17.sp
    val lineHeight = 24.sp
    val letterSpacingInlineTitle = -0.41.sp
    val subtitleStyle = MaterialTheme.typography.caption
    val cornerRadius = 20.dp
    val firstLinePadding = 0.dp
    val horizontalPadding = 5.dp
    val topPadding = 4.dp
    val bottomPadding = 2.dp

    BubbleBlock(
        modifier = modifier,
        title = title,
        subtitle = subtitle,
        backgroundColorCurrency = backgroundColorCurrency,
        backgroundColorPercent = backgroundColorPercent,
        textColorCurrency = textColorCurrency,
        textColorPercent = textColorPercent,
        fontWeight = fontWeight,
        fontSize = fontSize,
        lineHeight = lineHeight,
        letterSpacing = letterSpacingInlineTitle,
        subtitleStyle = subtitleStyle,
        cornerRadius = cornerRadius,
        firstLinePadding = firstLinePadding,
        horizontalPadding = horizontalPadding,
        topPadding = topPadding,
        bottomPadding = bottomPadding,
    )
}

/**
 * In the large variant the caller passes title and subtitle directly. Its negative top padding
 * lifts the bubble's top edge 5dp above the text line. On the first line, the 14dp first-line
 * padding is added to that, so the top ends up 9dp inward.
 */
@Composable
fun BubbleBlockBig(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String?,
    backgroundColorCurrency: Color,
    backgroundColorPercent: Color,
    textColorCurrency: Color,
    textColorPercent: Color,
) {
    val fontWeight = FontWeight.Bold
    val fontSize = 48.sp
    val lineHeight = 48.sp
    val letterSpacingInlineTitle = -0.44.sp
    BubbleBlock(
        modifier = modifier,
        title = title,
        subtitle = subtitle,
        backgroundColorCurrency = backgroundColorCurrency,
        backgroundColorPercent = backgroundColorPercent,
        textColorCurrency = textColorCurrency,
        textColorPercent = textColorPercent,
        fontWeight = fontWeight,
        fontSize = fontSize,
        lineHeight = lineHeight,
        letterSpacing = letterSpacingInlineTitle,
        subtitleStyle = MaterialTheme.typography.subtitle1,
        cornerRadius = 58.dp,
        firstLinePadding = 14.dp,
        horizontalPadding = 11.dp,
        topPadding = 5.dp.unaryMinus(),
        bottomPadding = 4.dp,
    )
}

/**
 * Renders the title with its highlighted value over a rounded bubble, then the optional subtitle
 * beneath it in the same Column. The bubble shape is computed from the text layout, so it only
 * exists after the first layout pass.
 */
@Composable
private fun BubbleBlock(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String?,
    backgroundColorCurrency: Color,
    backgroundColorPercent: Color,
    textColorCurrency: Color,
    textColorPercent: Color,
    fontWeight: FontWeight,
    fontSize: TextUnit,
    lineHeight: TextUnit,
    letterSpacing: TextUnit,
    subtitleStyle: TextStyle,
    cornerRadius: Dp,
    firstLinePadding: Dp,
    horizontalPadding: Dp,
    topPadding: Dp,
    bottomPadding: Dp,
) {
    Column(
        modifier = modifier.fillMaxSize(),
    ) {
        // The bubble path lives in state. onTextLayout writes a new Path and drawBehind reads it,
        // so replacing it after each layout redraws the bubble. Before the first layout the path
        // is empty and nothing is drawn.
        val highlightPath = remember { mutableStateOf(Path()) }
        val percent: Pair<Int, Int>
        val isDollarCase: Boolean

        // Any '$' in the title selects the dollar case, even if a '%' is also present. In both
        // cases the pair holds a character range whose start is included and whose end is
        // excluded.
        if (title.contains("$")) {
            percent = findDollarRange(title)
            isDollarCase = true
        } else {
            percent = findPercentRange(title)
            isDollarCase = false
        }
        val percentStart = percent.first
        val percentEnd = percent.second
        // The highlight's background and text color come from the same case flag, so currency and
        // percent values are styled as pairs.
        val bubbleColor = if (isDollarCase) backgroundColorCurrency else backgroundColorPercent
        // Dp values are converted to pixels here, outside the layout and draw lambdas, which then
        // use them as plain floats.
        val cornerRadiusPx = cornerRadius.toPxFloat()
        val firstLinePaddingPx = firstLinePadding.toPxFloat()
        val horizontalPaddingPx = horizontalPadding.toPxFloat()
        val topPaddingPx = topPadding.toPxFloat()
        val bottomPaddingPx = bottomPadding.toPxFloat()
        Text(
            modifier = Modifier
                .drawBehind {
                    drawPath(
                        highlightPath.value,
                        color = bubbleColor,
                        style = Fill,
                    )
                },
            text = buildAnnotatedString {
                // The title is rebuilt as prefix, colored value and suffix in its original order,
                // so the highlight's character offsets match the indices passed to getTextSegments
                // in onTextLayout.
                if (percentStart > 0) append(title.substring(0, percentStart))
                withStyle(
                    SpanStyle(
                        color = if (isDollarCase) textColorCurrency else textColorPercent,
                    ),
                ) {
                    append(title.substring(percentStart, percentEnd))
                }
                if (percentEnd < title.length) append(title.substring(percentEnd, title.length))
                // When the value ends the title, two spaces are appended after it, so the laid-out
                // text extends past the value's last character.
                if (percentEnd == title.length) {
                    append("  ")
                }
            },
            fontFamily = nunitoSans,
            fontSize = fontSize,
            lineHeight = lineHeight,
            fontWeight = fontWeight,
            letterSpacing = letterSpacing,
            overflow = TextOverflow.Visible,
            softWrap = false,
            onTextLayout = { layout ->
                val corner = CornerRadius(cornerRadiusPx, cornerRadiusPx)
                highlightPath.value = Path().apply {
                    // Only the first rectangle returned for the value's range is used, so a value
                    // spanning several lines gets a bubble on its first line only.
                    val boxBounds = layout.getTextSegments(
                        percentStart,
                        percentEnd,
                    ).first()

                    // The bubble widens by horizontalPadding on each side and is trimmed by
                    // bottomPadding at the bottom, and all four corners share one radius. For the
                    // big variant, a value box 120px wide grows by 11dp on both sides.
                    val rect = RoundRect(
                        rect = boxBounds.copy(
                            left = boxBounds.left - horizontalPaddingPx,
                            top = boxBounds.top + if (boxBounds.top == 0f) {
                                topPaddingPx + firstLinePaddingPx
                            } else topPaddingPx,
                            right = boxBounds.right + horizontalPaddingPx,
                            bottom = boxBounds.bottom - bottomPaddingPx,
                        ),
                        topLeft = corner,
                        topRight = corner,
                        bottomRight = corner,
                        bottomLeft = corner,
                    )
                    addRoundRect(rect)
                }
            },
        )
        // The subtitle is drawn only for a non-null, non-empty string; an empty one adds no second
        // Text.
        if (!subtitle.isNullOrEmpty()) {
            Text(
                text = subtitle,
                fontWeight = FontWeight.Normal,
                style = subtitleStyle,
            )
        }
    }
}

/**
 * The range runs from the first '$' up to, but not including, the next space, or to the end of the
 * title. Example: "Earn $5 back" gives (5, 7), the substring "$5".
 */
private fun findDollarRange(title: String) = run {
    val percentStart = title.indexOf("$")
    val percentEnd = title.indexOf(' ', percentStart)
    val endIndex = if (percentEnd == -1) title.length else percentEnd
    Pair(percentStart, endIndex)
}

/**
 * The range ends just after the first '%' and starts after the last space before it, or at 0.
 * Example: "Get 10% off" gives end 7 and start 4, the substring "10%". With no '%', indexOf yields
 * -1, so both ends are 0 and the range is empty.
 */
private fun findPercentRange(title: String): Pair<Int, Int> {
    val endIndex = title.indexOf("%") + 1
    val startIndex = title.subSequence(0, endIndex).lastIndexOf(' ') + 1
    return Pair(startIndex, endIndex)
}
