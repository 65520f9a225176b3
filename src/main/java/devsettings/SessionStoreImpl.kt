package devsettings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter

/**
 * Stand-in: the developer settings are asked for by the maker's debug tooling, which is not part
 * of this app, so nothing emits a request here. Requests made while no activity listens are
 * dropped.
 */
class SessionStoreImpl : DevSettingsNavigationHelper {

    private val requests = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    @Volatile
    private var listening = false

    override fun devSettingsRequests(): Flow<Boolean> = requests.filter { listening }

    override fun startListening() {
        listening = true
    }

    override fun stopListening() {
        listening = false
    }
}
