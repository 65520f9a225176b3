/*
 * Exposes a host's fragment manager, lifecycle and coroutine scope to list models that need them.
 */
package com.zenvara.client.clean.presentation.fragment.discovery.feed

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope

interface FragmentCallback {
    val fragmentManager: FragmentManager
    val lifecycle: Lifecycle
    val lifecycleScope: LifecycleCoroutineScope
}
