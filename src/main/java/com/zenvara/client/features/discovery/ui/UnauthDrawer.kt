/*
 * Builds the drawer content for a user who is not signed in: a greeting, a sign-in prompt, a
 * get-started button, and tappable rows for help center, about and, when debug is on, developer.
 * Every tap is forwarded to a method of the DrawerListener. DrawerState is read only for its
 * isDebug flag, so the composable holds no state of its own.
 */
package com.zenvara.client.features.discovery.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.font.FontWeight
import com.zenvara.client.ColorResources
import com.zenvara.client.StringResources2
import com.zenvara.client.core.modifiers.clickableSingle
import com.zenvara.client.features.discovery.models.DrawerState

@Composable
fun UnauthDrawer(
    modifier: Modifier = Modifier,
    state: DrawerState,
    listener: DrawerListener
) {
    // The column fills the width but wraps its height, so the drawer takes only the vertical space
    // its children need, with items stacked from the top.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = stringResource(StringResources2.discovery_drawer__hi_there),
            modifier = Modifier.fillMaxWidth().padding(start = 40.dp, bottom = 8.dp),
            style = MaterialTheme.typography.body1
        )
        // The prompt shares the greeting's 40 dp start inset and adds a 40 dp end inset, so long
        // text wraps before the right edge.
        Text(
            text = stringResource(StringResources2.discovery_drawer__plz_sign_in),
            modifier = Modifier.fillMaxWidth().padding(start = 40.dp, end = 40.dp, bottom = 16.dp),
            style = MaterialTheme.typography.body1,
            color = colorResource(ColorResources.grey),
            fontWeight = FontWeight.Bold
        )
        // The button has zero elevation, so it sits flat. buttonColors takes the background first
        // and the content color second, which gives a primary fill with a white label. The 170 dp
        // bottom padding leaves a wide gap above the link rows.
        Button(
            onClick = listener::onGetStartedClick,
            modifier = Modifier.padding(start = 40.dp, bottom = 170.dp),
            elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
            shape = MaterialTheme.shapes.large,
            colors = ButtonDefaults.buttonColors(
                colorResource(ColorResources.primary),
                colorResource(ColorResources.white)
            ),
            contentPadding = PaddingValues(horizontal = 33.dp, vertical = 13.dp)
        ) {
            Text(text = stringResource(StringResources2.discovery_drawer__get_started))
        }
        // clickableSingle comes before padding in the chain, so its area includes the 14 dp above
        // and below the text. The whole padded row is the tap target, not just the words.
        Text(
            text = stringResource(StringResources2.discovery_drawer__help_center),
            modifier =
            Modifier
                .fillMaxWidth()
                .clickableSingle(onClick = listener::onHelpCenterClick)
                .padding(start = 36.dp, top = 14.dp, bottom = 14.dp),
            style = MaterialTheme.typography.body2,
            fontWeight = FontWeight.Medium
        )
        Text(
            text = stringResource(StringResources2.discovery_drawer__about),
            modifier =
            Modifier
                .fillMaxWidth()
                .clickableSingle(onClick = listener::onAboutClick)
                .padding(start = 36.dp, top = 14.dp, bottom = 14.dp),
            style = MaterialTheme.typography.body2,
            fontWeight = FontWeight.Medium
        )
        // The developer row is composed only when state.isDebug is true. Otherwise the column goes
        // from the about row straight to the spacer.
        if (state.isDebug) {
            Text(
                text = stringResource(StringResources2.discovery_drawer__developer),
                modifier =
                Modifier
                    .fillMaxWidth()
                    .clickableSingle(onClick = listener::onDeveloperClick)
                    .padding(start = 36.dp, top = 14.dp, bottom = 14.dp),
                style = MaterialTheme.typography.body2,
                fontWeight = FontWeight.Medium
            )
        }
        // A fixed 60 dp gap closes the drawer after whichever row comes last.
        Spacer(modifier = Modifier.height(60.dp))
    }
}
