/*
 * Pairs the optional shown and tapped push events into one value.
 */
package com.zenvara.client.core.models.analytics

import com.zenvara.client.core.analytics.PushEvent

data class PushData(val shown: PushEvent?, val tapped: PushEvent?)
