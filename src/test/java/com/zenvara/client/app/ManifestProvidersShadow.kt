package com.zenvara.client.app

import android.app.Application
import android.content.ContentProvider
import android.content.pm.PackageManager
import androidx.core.content.FileProvider
import org.robolectric.Robolectric
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowApplication

/**
 * Android creates the manifest's content providers before Application.onCreate runs, and the SDKs
 * that App.onCreate calls start from theirs (Firebase, Facebook, androidx.startup). Robolectric
 * creates a provider only when it is first resolved (robolectric#8461), so this shadow, named in
 * robolectric.properties, creates them where Application.onCreate starts, in their initOrder.
 * FileProvider only serves files when asked, so it is left to Robolectric. Each test gets a new
 * App whose onCreate starts Koin, so the previous test's Koin is stopped first.
 */
@Implements(Application::class)
class ManifestProvidersShadow : ShadowApplication() {

    @RealObject
    private lateinit var application: Application

    @Implementation
    protected fun onCreate() {
        org.koin.core.context.GlobalContext.stopKoin()
        @Suppress("DEPRECATION")
        val providers = application.packageManager
            .getPackageInfo(application.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
        providers.filter { it.name != FileProvider::class.java.name }
            .sortedByDescending { it.initOrder }
            .forEach {
                Robolectric.setupContentProvider(
                    Class.forName(it.name).asSubclass(ContentProvider::class.java), it.authority
                )
            }
    }
}
