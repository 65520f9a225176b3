/*
 * Renders a checkout control for choosing a utensil count, switching among three local views: an
 * Add button, a stepper for editing, and a collapsed summary. The count is read through the
 * utensilsQuantity lambda on each recomposition, and every change goes out through
 * listener.setUtensilsQuantity, so the shown number only updates once the caller feeds the new
 * value back. STATE holds which view is visible. A cancellable coroutine job returns the editor to
 * the summary three seconds after the last interaction.
 */
package com.zenvara.client.features.checkout.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.zenvara.client.core.modifiers.clickableSingle
import com.zenvara.client.ColorResources
import com.zenvara.client.StringResources
import com.zenvara.client.StringResources2

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun Utensils(
  modifier: Modifier = Modifier,
  utensilsQuantity: () -> Int?,
  listener: OrderListener,
) = Row(
  modifier = modifier.size(205.dp, 40.dp),
) {

  // A null quantity counts as zero. Every button handler uses this snapshot, so a tap at qty 2
  // sends 1 or 3 no matter what the listener does with earlier calls.
  val qty = utensilsQuantity() ?: 0
  // The initial view is chosen only on first composition. Because remember has no key, later
  // quantity changes do not reset it: an initial count of 2 starts COLLAPSED, and 0 or null starts
  // NONE.
  var state by remember { mutableStateOf(if (qty > 0) STATE.COLLAPSED else STATE.NONE) }
  val scope = rememberCoroutineScope()
  // The pending collapse timer is kept so each interaction can cancel and restart it.
  var collapseJob by remember { mutableStateOf<Job?>(null) }

  // Falls back to the collapsed view after three seconds without interaction.
  fun scheduleCollapse() {
    // Cancelling first keeps only the latest timer alive, so each tap restarts the full
    // three-second countdown instead of stacking timers.
    collapseJob?.cancel()
    collapseJob = scope.launch {
      delay(3000L)
      state = STATE.COLLAPSED
    }
  }

  // The three AnimatedVisibility blocks test the same state value, so only one is targeted at a
  // time. During a transition one view fades out while the next fades in.
  AnimatedVisibility(
    state == STATE.NONE,
    enter = fadeIn(),
    exit = fadeOut(),
  ) {
    // Adding always starts at a count of 1 and opens the stepper with a collapse timer running.
    Button(
      onClick = { state = STATE.EDITING; listener.setUtensilsQuantity(1); scheduleCollapse() },
      modifier = Modifier
        .fillMaxWidth(),
      colors = ButtonDefaults.outlinedButtonColors(
        backgroundColor = colorResource(ColorResources.light_grey_c2),
        contentColor = colorResource(ColorResources.black),
      ),
      contentPadding = PaddingValues(16.dp, 0.dp),
      shape = MaterialTheme.shapes.small,
      elevation = ButtonDefaults.elevation(0.dp)
    ) {
      Text("Add")
    }
  }

  AnimatedVisibility(
    state == STATE.EDITING,
    enter = fadeIn(),
    exit = fadeOut(),
  ) {
    Row(
      modifier = Modifier
        .fillMaxWidth()
        .border(1.dp, colorResource(ColorResources.light_grey), MaterialTheme.shapes.small),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // Decrementing from 1 sends 0 and cancels the timer before returning to the Add button.
      // Otherwise the pending job would switch to the collapsed summary showing 0. Any higher
      // count, such as 3, sends 2 and restarts the timer.
      Button(
        onClick = {
          if (qty == 1) {
            listener.setUtensilsQuantity(0)
            collapseJob?.cancel()
            state = STATE.NONE
          } else {
            listener.setUtensilsQuantity(qty - 1)
            scheduleCollapse()
          }
        },
        modifier = Modifier
          .padding(4.dp)
          .size(32.dp),
        contentPadding = PaddingValues(0.dp, 0.dp),
        colors = ButtonDefaults.outlinedButtonColors(
          backgroundColor = colorResource(ColorResources.white),
          contentColor = colorResource(ColorResources.black),
          disabledContentColor = colorResource(ColorResources.light_grey),
        ),
        shape = CircleShape,
        elevation = ButtonDefaults.elevation(0.dp),
      ) {
        Text("-")
      }
      // qty is passed both as the plural selector and as the format argument, so the resource
      // chooses its form and inserts the number.
      Text(
        text = pluralStringResource(
          StringResources.checkout__utensils,
          qty,
          qty
        ),
        modifier = Modifier.weight(1f),
        style = MaterialTheme.typography.subtitle2,
        textAlign = TextAlign.Center,
        fontWeight = FontWeight.W500,
      )
      // The button is enabled only while qty is below 5, so the largest value it can send is 5,
      // reached by tapping at 4.
      Button(
        onClick = { listener.setUtensilsQuantity(qty + 1); scheduleCollapse() },
        modifier = Modifier
          .padding(4.dp)
          .size(32.dp),
        enabled = qty < 5,
        contentPadding = PaddingValues(0.dp, 0.dp),
        colors = ButtonDefaults.outlinedButtonColors(
          backgroundColor = colorResource(ColorResources.white),
          contentColor = colorResource(ColorResources.black),
          disabledContentColor = colorResource(ColorResources.light_grey),
        ),
        shape = CircleShape,
        elevation = ButtonDefaults.elevation(0.dp),
      ) {
        Text("+")
      }
    }
  }

  AnimatedVisibility(
    state == STATE.COLLAPSED,
    enter = fadeIn(),
    exit = fadeOut()
  ) {
    // The clip comes before clickableSingle, which bounds the touch ripple to the rounded shape.
    // Tapping reopens the stepper and starts a fresh collapse timer.
    Row(
      modifier = Modifier
        .fillMaxWidth()
        .clip(MaterialTheme.shapes.small)
        .clickableSingle {
          state = STATE.EDITING
          scheduleCollapse()
        }
        .border(1.dp, colorResource(ColorResources.light_grey), MaterialTheme.shapes.small),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      Text(
        text = stringResource(StringResources2.checkout__utensils_etc),
        modifier = Modifier
          .padding(start = 16.dp)
          .weight(1f),
        style = MaterialTheme.typography.subtitle2,
        fontWeight = FontWeight.W500,
      )
      Box(
        modifier = Modifier
          .padding(end = 4.dp)
          .size(32.dp)
          .background(colorResource(ColorResources.light_grey_c), CircleShape),
      ) {
        // The raw count is shown without plural text, next to the fixed label.
        Text(
          text = "$qty",
          modifier = Modifier.align(Alignment.Center),
          style = MaterialTheme.typography.subtitle2,
          fontWeight = FontWeight.W500,
        )
      }
    }
  }
}
