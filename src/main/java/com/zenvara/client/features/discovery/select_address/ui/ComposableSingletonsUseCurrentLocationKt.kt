/*
 * Provides one shared composable lambda for the use-current-location UI that draws the "turn on"
 * button label. It takes a RowScope receiver, so it runs inside a row such as a button's content,
 * and the receiver itself is not used. Like the other singleton lambdas, it skips when nothing
 * changed, and it otherwise emits its text between optional trace events.
 */
package com.zenvara.client.features.discovery.select_address.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.zenvara.client.StringResources
import com.zenvara.client.StringResources2

object `ComposableSingletons$UseCurrentLocationKt` {

  /**
   * Bold button-style label with an 18 sp line height; a single instance is kept in this field and
   * reused on every read.
   */
  @JvmField
  val lambda_1: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
      1732260257, false) { _: RowScope, composer: Composer, i: Int ->
    if (i and 0x51 != 0x10 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(
            1732260257, i, -1,
            "com.zenvara.client.features.discovery.select_address.ui.ComposableSingletons${'$'}UseCurrentLocationKt.lambda-1.<anonymous> (UseCurrentLocation.kt:94)"
        )
      }
      Text(
          text = stringResource(StringResources2.select_address__turn_on),
          fontWeight = FontWeight.Bold,
          lineHeight = 18.sp,
          style = MaterialTheme.typography.button
      )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      // Taken when i and 0x51 equals 0x10 and the composer is skipping, for example i = 0x10,
      // leaving the label as last composed.
      composer.skipToGroupEnd()
    }
  } as Function3<RowScope, Composer, Int, Unit>
}
