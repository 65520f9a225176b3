/*
 * Sets up process-wide libraries when the application starts. onCreate plants logging and starts
 * Koin with the app's modules. It then initializes Intercom, the analytics agents, an external
 * SDK, image URL building and Google Maps. The Koin-injected envVars and networker are resolved
 * lazily, so they can be read only after initKoin has run. Memory and configuration callbacks are
 * forwarded to Glide, and configure sets up Epoxy at most once.
 */
package com.zenvara.client.app

import android.content.res.Configuration
import androidx.multidex.MultiDexApplication
import images.ImageUrlBuilder
import com.airbnb.epoxy.EpoxyAsyncUtil
import com.airbnb.epoxy.EpoxyController
import com.zenvara.client.analytics.FacebookAnalyticsAgent
import com.zenvara.client.analytics.FirebaseAgent
import com.zenvara.client.analytics.MixpanelAgent
import com.zenvara.client.clean.di.module.analyticsModule
import com.zenvara.client.clean.di.module.appModule
import com.zenvara.client.clean.di.module.developerSettingsModule
import com.zenvara.client.clean.di.module.interactorModule
import com.zenvara.client.clean.di.module.networkModule
import com.zenvara.client.clean.di.module.orderHistoryModule
import com.zenvara.client.clean.di.module.paymentModule
import com.zenvara.client.clean.di.module.repositoryModule
import com.zenvara.client.clean.di.module.viewModelModule
import com.zenvara.client.clean.di.provider.EnvVarsProvider
import com.zenvara.client.core.analytics.AnalyticsAgentHub
import com.zenvara.client.features.network.Networker
import com.zenvara.client.utils.CrashReporting
import com.bumptech.glide.Glide
import com.bumptech.glide.MemoryCategory
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapsSdkInitializedCallback
import logging.AppLogger
import logtree.TimberTree
import logtree.plant
import io.intercom.android.sdk.Intercom
import java.lang.ref.WeakReference
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.component.KoinComponent
import org.koin.core.context.startKoin
import sdk.ExternalSdkInitializer

abstract class BaseApp : MultiDexApplication(), KoinComponent, OnMapsSdkInitializedCallback {

    var ready: Boolean = false

    /**
     * Like envVars, this is resolved by Koin on first access, so reading it before initKoin has
     * run in onCreate would fail.
     */
    private val networker: Networker by inject()
    val envVars: EnvVarsProvider by inject()
    private var configured: Boolean = false
    var activityRef: WeakReference<*>? = null

    private fun initAnalytics() {

        // This is the first read of networker, which triggers its Koin lookup, and it gives crash
        // reports the network layer's user agent.
        CrashReporting.setUserAgent(networker.userAgent)

        val agentOne = FirebaseAgent()
        val agentTwo = FacebookAnalyticsAgent(this)
        val agentThree = MixpanelAgent(this)

        AnalyticsAgentHub.register(agentOne)
        AnalyticsAgentHub.register(agentTwo)
        AnalyticsAgentHub.register(agentThree)
    }

    private fun initExternalSdk() {
        ExternalSdkInitializer.initialize(this)
    }

    private fun configureEpoxy() {
        // One async background handler serves both model building and diffing, which moves that
        // work off the main thread.
        val handler = EpoxyAsyncUtil.getAsyncBackgroundHandler()
        EpoxyController.defaultModelBuildingHandler = handler
        EpoxyController.defaultDiffingHandler = handler
    }

    private fun initIntercom() {
        // The key and app ID come from envVars, so Koin must already be started when this runs.
        Intercom.initialize(
            this,
            envVars.getIntercomApiKey(),
            envVars.getIntercomAppId()
        )
    }

    private fun initKoin() {
        startKoin {
            androidContext(this@BaseApp)
            modules(
                listOf(
                    appModule,
                    developerSettingsModule,
                    networkModule,
                    repositoryModule,
                    interactorModule,
                    paymentModule,
                    orderHistoryModule,
                    analyticsModule,
                    viewModelModule
                )
            )
        }
    }

    fun configure() {

        // The flag makes repeated calls do nothing, so the Epoxy handlers are set only on the
        // first call.
        if (configured) return

        configureEpoxy()

        configured = true
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Glide.get(this).onConfigurationChanged(newConfig)
    }

    override fun onCreate() {
        super.onCreate()

        // Logging is planted first so the init steps after it can log.
        TimberTree.plant(this)

        // This must come before the init calls below, since they read Koin-injected properties.
        initKoin()

        initIntercom()
        initAnalytics()
        initExternalSdk()

        ImageUrlBuilder.init(this)

        // This requests the latest renderer and passes this object as the callback, so
        // onMapsSdkInitialized reports which renderer the SDK actually chose.
        MapsInitializer.initialize(
            applicationContext, MapsInitializer.Renderer.LATEST, this
        )
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // This drops Glide to its low memory category, which shrinks its caches.
        Glide.get(this).setMemoryCategory(MemoryCategory.LOW)
    }

    override fun onMapsSdkInitialized(renderer: MapsInitializer.Renderer) {
        when (renderer) {
            MapsInitializer.Renderer.LATEST -> AppLogger.d("The latest version of the renderer is used.")
            // LEGACY is logged as an error because it means the LATEST renderer requested in
            // onCreate was not granted.
            MapsInitializer.Renderer.LEGACY -> AppLogger.e("The legacy version of the renderer is used.")
        }
    }

    @Suppress("DEPRECATION")
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // The trim level is passed through so Glide can release cache to match it.
        Glide.get(this).trimMemory(level)
    }
}
