package setup

/**
 * Called by each channel before it creates itself. The channels need nothing set up beforehand:
 * NotificationManager creates them as given, so this does nothing.
 */
object NotificationChannelSetup {
    fun ensureSetup() = Unit
}
