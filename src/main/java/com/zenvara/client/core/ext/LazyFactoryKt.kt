package com.zenvara.client.core.ext

/**
 * Lazy without locking; use it from a single thread only.
 */
fun <T> lazyNone(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
