package com.zenvara.client.app

class App : BaseApp() {

    companion object {
        lateinit var instance: App
    }

    override fun onCreate() {
        super.onCreate()

        // Set after super.onCreate(), so instance is not yet initialized while BaseApp's onCreate
        // runs.
        instance = this
    }

    fun isInternalBuild(): Boolean = false

    /**
     * Plaid's legacy SDK, which had to be set up at start, is not part of this build, so there is
     * nothing to set up.
     */
    fun initLegacyPlaidLibraryIfNeed() {}
}
