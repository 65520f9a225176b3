package com.zenvara.client.clean.util

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.b1_2

/**
 * Open, and both contexts can be passed in, so callers can supply other contexts.
 */
open class AppDispatchersProvider(
    val bgContext : CoroutineContext = b1_2.b(),
    val uiContext : CoroutineContext = b1_2.c()
)
