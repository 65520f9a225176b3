/*
 * Renders the checkout tip picker. It shows a title with an info button, optional minimum-tip and
 * tip-changed notices, and a row of tip cells. TipsBlock works out which cell is selected and how
 * wide the cells are from the screen width. It then passes each option to TipItem, or the list's
 * last entry to TipItemCustom. Both cells report taps through OrderListener.selectTip, and no
 * state is held here, so the highlight comes only from selectedTip and tipValues.
 */
package com.zenvara.client.features.checkout.ui

import android.content.res.Configuration

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenvara.client.core.ext.formatPercentPrimary
import com.zenvara.client.core.ext.toPercentText
import com.zenvara.client.core.models.order.TipOptionItem
import com.zenvara.client.core.modifiers.clickableSingle
import com.zenvara.client.ColorResources
import com.zenvara.client.DrawableResources
import com.zenvara.client.StringResources2

/**
 * Preferred width of one preset tip cell; when a fifth of the usable screen width is smaller,
 * cells take that fifth instead.
 */
private val tipWidth = 66.dp
/**
 * Bottom padding for a label with no caption beneath it, near the captions' 18sp line height, so
 * it sits level with labels that have one.
 */
private val tipEmptyBottomPadding = 18.dp

/**
 * A minTipPercent of 0 hides the minimum-tip note. Up to four preset cells come from the start of
 * tipValues and one custom cell from its last entry; an empty list leaves the tip row empty.
 */
@Composable
fun TipsBlock(
	modifier: Modifier = Modifier,
	tipValues: List<TipOptionItem>,
	minTipPercent: Int,
	tipChangedToMinimum: Boolean,
	selectedTip: TipOptionItem?,
	listener: OrderListener
) {
	Column(
		modifier = modifier.fillMaxWidth()
	) {
		Row(
			modifier = Modifier
				.padding(top = 16.dp, start = 20.dp),
			verticalAlignment = Alignment.CenterVertically
		) {
			Text(
				text = stringResource(id = StringResources2.checkout__tip),
				style = MaterialTheme.typography.h4,
				fontWeight = FontWeight.Medium,
				color = colorResource(id = ColorResources.grey)
			)
			// The 4dp padding after clickableSingle lies inside the clipped, clickable circle, so
			// the tap target is larger than the drawable itself.
			Image(
				painter = painterResource(id = DrawableResources.ic_info_vector),
				contentDescription = null,
				modifier = Modifier
					.padding(top = 2.dp)
					.clip(CircleShape)
					.clickableSingle(onClick = listener::tipInfo)
					.padding(4.dp)
			)
		}

		//Min tip block
		if (minTipPercent != 0) {
			Text(
				text = stringResource(
					id = StringResources2.checkout__min_tip_percent,
					minTipPercent
				),
				style = MaterialTheme.typography.caption,
				color = colorResource(id = ColorResources.grey),
				lineHeight = 18.sp,
				modifier = Modifier.padding(horizontal = 20.dp)
			)
		}

		// Tip changed to min info block
		if (tipChangedToMinimum) {
			// The outer padding sets the notice's margin and the inner padding spaces the text
			// inside the rounded background.
			Text(
				text = stringResource(id = StringResources2.checkout__tip_changed_to_minimum),
				style = MaterialTheme.typography.caption,
				color = colorResource(id = ColorResources.blue_transparent_80),
				lineHeight = 18.sp,
				modifier = Modifier
					.fillMaxWidth()
					.padding(horizontal = 16.dp, vertical = 8.dp)
					.background(
						color = colorResource(id = ColorResources.blue_transparent_55),
						shape = RoundedCornerShape(12.dp)
					)
					.padding(horizontal = 16.dp, vertical = 12.dp)
			)
		}

		// Tips block
		Row(
			modifier = Modifier
				.fillMaxWidth()
				.padding(horizontal = 20.dp, vertical = 8.dp)
				.padding(bottom = 8.dp)
				.background(
					color = colorResource(id = ColorResources.light_grey_c2),
					shape = RoundedCornerShape(12.dp)
				)
		) {
			val configuration: Configuration = LocalConfiguration.current
			// Screen width minus the row's 20dp padding on each side, split into five. A 360dp
			// screen gives 64dp, below tipWidth, so cells shrink; a 411dp screen gives 74.2dp, so
			// cells keep 66dp.
			val itemWidth = configuration.screenWidthDp.dp.minus(40.dp).div(5)
			val isSmallDevice = itemWidth < tipWidth
			// Used only by the custom cell; on wider screens fillMaxWidth lets it take the row
			// width left after the four fixed-width cells.
			val itemTipModifier =
				if (isSmallDevice) Modifier.width(itemWidth) else Modifier.fillMaxWidth()

			// Equality is tried first, then isCustomTip and tipAmountPercent together. This way a
			// selectedTip that differs in other fields, such as isSetByUser after a tap, still
			// finds its cell.
			val selectedIndex = tipValues.indexOfFirst {
				it == selectedTip || (
						selectedTip != null && it.isCustomTip == selectedTip.isCustomTip && it.tipAmountPercent == selectedTip.tipAmountPercent
						)
			}
			// With no match, including a null selectedTip, the first option is highlighted; an
			// empty list gives null and nothing is highlighted.
			val selectedTipItem = if (selectedIndex == -1) tipValues.firstOrNull() else tipValues[selectedIndex]

			// Small-order mode is read from the second option only and is false with fewer than
			// two options.
			val isSmallOrder = tipValues.getOrNull(1)?.let { tip -> tip.isSmallOrderTip } == true
			tipValues.take(4).forEach { tip ->
				TipItem(
					tip = tip,
					isSelected = tip == selectedTipItem,
					isSmallOrder = isSmallOrder,
					listener = listener,
					modifier = Modifier.width(if (isSmallDevice) itemWidth else tipWidth)
				)
			}
			// The last entry becomes the custom cell; with four or fewer entries it is also among
			// the cells drawn above, and both compare to selectedTipItem by equality.
			tipValues.lastOrNull()?.let { customTip ->
				TipItemCustom(
					tip = customTip,
					isSelected = customTip == selectedTipItem,
					isSmallOrder = isSmallOrder,
					listener = listener,
					modifier = itemTipModifier
				)
			}
		}

	}
}

/**
 * Preset cell with a white background when selected and a transparent one otherwise.
 */
@Composable
private fun TipItem(
	modifier: Modifier = Modifier,
	tip: TipOptionItem,
	isSelected: Boolean,
	isSmallOrder: Boolean,
	listener: OrderListener,
) {
	val color = colorResource(id = if (isSelected) ColorResources.white else ColorResources.transparent)
	Column(
		verticalArrangement = Arrangement.Center,
		horizontalAlignment = Alignment.CenterHorizontally,
		modifier = modifier
			.padding(2.dp)
			.height(52.dp)
			.background(color, RoundedCornerShape(10.dp))
			.clip(RoundedCornerShape(10.dp))
			.clickableSingle {
				// The listener receives a copy marked as set by the user, not the list item
				// itself.
				listener.selectTip(tip.copy(isSetByUser = true))
			}
	) {
		// A zero percent shows the no-tip text even for a small-order tip. A small-order tip shows
		// its currency equivalent, and any other tip shows its percent.
		val tmpText = if (tip.tipAmountPercent == 0) {
			stringResource(id = StringResources2.checkout__no_tip)
		} else if (tip.isSmallOrderTip) {
			tip.tipCurrencyEquivalent.formatPercentPrimary()
		} else {
			tip.tipAmountPercent.toPercentText()
		}

		Text(
			text = tmpText,
			style = MaterialTheme.typography.h6,
			textAlign = TextAlign.Center,
			modifier = if (!isSmallOrder && tip.tipAmountPercent == 0) {
				// Skipped when isSmallOrder is true; a small-order tip cell never draws the
				// caption below.
				Modifier.padding(bottom = tipEmptyBottomPadding)
			} else Modifier,
		)

		// The currency caption appears only for positive percents that are not small-order tips.
		if (!tip.isSmallOrderTip && tip.tipAmountPercent > 0) {
			Text(
				text = tip.tipCurrencyEquivalent.formatPercentPrimary(),
				style = MaterialTheme.typography.caption,
				textAlign = TextAlign.Center,
				color = colorResource(id = ColorResources.grey),
				fontWeight = FontWeight.Normal,
				lineHeight = 18.sp,
			)
		}
	}
}

/**
 * Before an amount is set (currency equivalent not above zero) the cell shows the other label;
 * once set, it shows the amount with an edit caption.
 */
@Composable
private fun TipItemCustom(
	modifier: Modifier = Modifier,
	tip: TipOptionItem,
	isSelected: Boolean,
	isSmallOrder: Boolean,
	listener: OrderListener,
) {
	val color = colorResource(id = if (isSelected) ColorResources.white else ColorResources.transparent)
	Column(
		verticalArrangement = Arrangement.Center,
		horizontalAlignment = Alignment.CenterHorizontally,
		modifier = modifier
			.padding(2.dp)
			.height(52.dp)
			.background(color, RoundedCornerShape(10.dp))
			.clip(RoundedCornerShape(10.dp))
			.clickableSingle {
				listener.selectTip(tip.copy(isSetByUser = true))
			}
	) {
		Text(
			text = if (tip.tipCurrencyEquivalent > 0) {
				tip.tipCurrencyEquivalent.formatPercentPrimary()
			} else {
				stringResource(id = StringResources2.checkout__other)
			},
			style = MaterialTheme.typography.h6,
			textAlign = TextAlign.Center,
			modifier = if (!isSmallOrder && tip.tipCurrencyEquivalent == 0) {
				// Padding applies only at exactly zero; a negative currency equivalent shows the
				// other label without it.
				Modifier.padding(bottom = tipEmptyBottomPadding)
			} else Modifier,
		)
		if (tip.tipCurrencyEquivalent > 0) {
			Text(
				text = stringResource(id = StringResources2.checkout__edit),
				style = MaterialTheme.typography.caption,
				textAlign = TextAlign.Center,
				color = colorResource(id = ColorResources.grey),
				fontWeight = FontWeight.Normal,
				lineHeight = 18.sp,
			)
		}
	}
}
