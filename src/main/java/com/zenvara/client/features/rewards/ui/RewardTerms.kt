/*
 * Renders a vertical list of reward terms, each shown as an HTML-formatted title followed by its
 * body, with thin dividers between entries. RewardTerms walks the list and hands each part to
 * TermTitle and TermText, which both use HtmlText but differ in style and padding. The preview
 * feeds sample terms and a divider color taken from resources.
 */
package com.zenvara.client.features.rewards.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zenvara.client.StyleResources
import com.zenvara.client.ColorResources
import com.zenvara.client.core.models.rewards.RewardProgramData.Term
import com.zenvara.client.shared.compose.widgets.HtmlText

/**
 * The caller supplies the divider color; an empty terms list yields an empty Column.
 */
@Composable
fun RewardTerms(
    modifier: Modifier = Modifier,
    terms: List<Term>,
    dividerColor: Color,
) {
    Column(modifier = modifier) {
        // The index is used only to place dividers: with four terms, dividers follow items 0, 1
        // and 2.
        terms.forEachIndexed { i, term ->
            TermTitle(term.title)
            TermText(term.text)
            // Add a divider between terms (not after the last one)
            if (i < terms.size - 1) {
                Divider(color = dividerColor, thickness = 1.dp)
            }
        }
    }
}

/**
 * Only top padding is set here, so the 16dp gap above each title comes from this call.
 */
@Composable
fun TermTitle(text: String) {
    HtmlText(
        text,
        StyleResources.Title20B24L,
        Modifier.padding(top = 16.dp)
    )
}

/**
 * The 16dp bottom padding separates the body from the next divider or from the end of the column.
 */
@Composable
fun TermText(text: String) {
    HtmlText(
        text,
        StyleResources.Body17R22L_Black,
        Modifier.padding(top = 8.dp, bottom = 16.dp)
    )
}

/**
 * Sample text includes <br/> tags, which are passed unchanged to HtmlText.
 */
@Preview
@Composable
fun RewardTermsPreview() {
    RewardTerms(
        terms = listOf(
            Term("Earning", "Start receiving cashback from your first order, where you enjoy 20% back."),
            Term("Spending", "Cashback adds up to your credit balance; credits apply automatically to your next order."),
            Term("Expiration", "If not used for a long time, credits will expire after 14 days. Plus, level of your cashback will drop after 30 days if you order less."),
            Term("Unlock 50%", "Every order counts toward the major reward:<br/>Order four times -> Unlock 40% cashback<br/>Order nine times -> Unlock 50% cashback<br/>Why wait? Order now.  \ud83e\udd61"),
        ),
        dividerColor = colorResource(ColorResources.light_grey_c2),
    )
}
