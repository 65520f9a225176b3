/*
 * Bundles the background and UI coroutine contexts, which default to IO and Main and can be
 * overridden.
 */
package com.zenvara.client.clean.util

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

open class AppDispatchersProvider(
    val bgContext : CoroutineContext = Dispatchers.IO,
    val uiContext : CoroutineContext = Dispatchers.Main
)
