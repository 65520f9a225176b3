/*
 * Writes each analytics or push event to AppLogger as a framed block and returns the event
 * unchanged, so it can sit in an interceptor chain without changing data. Full mode prints the
 * fields one per line plus the optional sorted details. Compact mode prints the event's toString
 * on one line. Both methods lock on the instance so blocks from concurrent events do not
 * interleave.
 */
package com.zenvara.client.core.analytics

import logging.AppLogger

/**
 * Logs events sent to the analytics service.
 */
class AnalyticsLoggingInterceptor(
    private val compact: Boolean = false,
    private val logEventDetails: Boolean = true
) : AnalyticsRepository {

    /**
     * The last expression, the event itself, is the value of the block and so the return value.
     */
    override suspend fun storeEvent(event: AnalyticsEvent) = synchronized(this) {
        with(AppLogger) {
            marker("╭--- New analytics event")
            if (!compact) {
                line("| screen:    ${event.screen}")
                line("| section:   ${event.section}")
                line("| component: ${event.component}")
                line("| element:   ${event.element}")
                line("| action:    ${event.action}")
                generateEventDetailsIfNeeded(event)
            } else {
                line("| $event")
            }
            marker("╰--- End of event ")
        }
        event
    }

    override suspend fun storePushEvent(event: PushEvent): PushEvent {
        synchronized(this) {
            with(AppLogger) {
                marker("╭--- New analytics event")
                if (!compact) {
                    line("| name:    ${event.name}")
                    // Params are printed in the HashMap's iteration order, which is unspecified.
                    event.params.forEach { line("| ${it.key}:    ${it.value}") }
                } else {
                    line("| $event")
                }
                marker("╰--- End of event ")
            }
        }
        return event
    }

    private fun generateEventDetailsIfNeeded(event: AnalyticsEvent) {
        if (!logEventDetails) {
            return
        }
        event.eventDetails
            .takeIf { it.isNotEmpty() }
            ?.let { eventDetails ->
                val sortedKeys = eventDetails.keys.map { it.toString() }.toSortedSet()
                val longestKey = sortedKeys.maxOfOrNull { it.length }
                // Padding used to align the values of all keys
                val spacer = (0 until (longestKey ?: 0)).joinToString(separator = "") { " " }
                AppLogger.marker("| ╭- Event details")
                // drop(key.length) leaves longestKey minus that key's length in spaces. For keys
                // "id" and "screen" this gives 4 and 0 spaces, so the values line up.
                sortedKeys.forEach { key ->
                    AppLogger.line("| | $key: ${spacer.drop(key.length)}${eventDetails[key]}")
                }
                AppLogger.marker("| ╰-")
            }
    }
}
