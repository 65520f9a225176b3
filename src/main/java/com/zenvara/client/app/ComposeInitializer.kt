package com.zenvara.client.app

import android.content.Context
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.startup.Initializer

class ComposeInitializer : Initializer<Unit> {

    override fun create(context: Context) = warmUpCompose(context)

    /**
     * App Startup runs this after ProcessLifecycleInitializer, so lifecycle setup exists before
     * the ComposeView is built.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(ProcessLifecycleInitializer::class.java)
    }

    fun warmUpCompose(context: Context) {
        // Preload Jetpack Compose (It doesn't matter if we don't use these
        // elements later)
        ComposeView(context)
    }
}
