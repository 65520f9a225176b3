package devsettings

import kotlinx.coroutines.flow.Flow

/**
 * Tells the activities when to open the developer settings screen. Activities listen while they
 * are in the foreground; the several names they use for the same calls delegate to one each.
 */
interface DevSettingsNavigationHelper {

    /** Emits true each time the developer settings are asked for while listening. */
    fun devSettingsRequests(): Flow<Boolean>

    fun startListening()

    fun stopListening()

    fun observe(): Flow<Boolean> = devSettingsRequests()

    fun observeEnabled(): Flow<Boolean> = devSettingsRequests()

    fun openDevSettingsFlow(): Flow<Boolean> = devSettingsRequests()

    fun navigationEvents(): Flow<Boolean> = devSettingsRequests()

    fun navigationChanges(): Flow<Boolean> = devSettingsRequests()

    fun devSettingsActivated(): Flow<Boolean> = devSettingsRequests()

    fun start() = startListening()

    fun resume() = startListening()

    fun onResume() = startListening()

    fun stop() = stopListening()

    fun pause() = stopListening()

    fun onPause() = stopListening()
}
