/*
 * A full-width "see all" footer whose tap calls DiscoveryVM.resetSearch. The Box gives 80dp of
 * bottom space, and the Text's modifier chain draws the bordered, clickable button.
 */
package com.zenvara.client.features.discovery.feed.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.zenvara.client.core.modifiers.clickableSingle
import com.zenvara.client.features.discovery.DiscoveryVM
import com.zenvara.client.ColorResources
import com.zenvara.client.StringResources2

@Composable
fun FooterSeeAll(
    modifier: Modifier = Modifier,
    viewModel: DiscoveryVM,
) {

    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 80.dp),
        contentAlignment = Alignment.TopStart,
    ) {

        // Order matters in this chain. The 20dp and 16dp padding comes first, so it sits outside
        // the border and the tap area. The height is applied after the padding, so the bordered
        // area itself is 64dp tall. wrapContentSize then centres the text inside that 64dp box.
        Text(
            text = stringResource(StringResources2.discovery_feed__see_all_rests),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 16.dp)
                .border(
                    width = 1.dp,
                    color = colorResource(ColorResources.black_transparent_30),
                    shape = MaterialTheme.shapes.small,
                )
                .clip(MaterialTheme.shapes.small)
                .clickableSingle(onClick = viewModel::resetSearch)
                .height(64.dp)
                .wrapContentSize(Alignment.Center),
            style = MaterialTheme.typography.button,
        )
    }
}
