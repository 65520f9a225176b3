package com.zenvara.client.core.modifiers

/**
 * Lets one event through and drops the ones that follow it within a short interval, so a double
 * tap runs a click handler once.
 */
interface MultipleEventsCutter {
    fun processEvent(event: () -> Unit)

    companion object {
        fun get(): MultipleEventsCutter = MultipleEventsCutterImpl()
    }
}

private class MultipleEventsCutterImpl : MultipleEventsCutter {
    private val minIntervalMs = 300L
    private var lastEventTimeMs = 0L

    override fun processEvent(event: () -> Unit) {
        val now = System.currentTimeMillis()
        if (now - lastEventTimeMs >= minIntervalMs) {
            lastEventTimeMs = now
            event.invoke()
        }
    }
}
