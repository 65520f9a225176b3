package com.zenvara.client.app

import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowContextImpl
import java.util.WeakHashMap

/**
 * Android binds a client to the service that the manifest declares for its intent, creating the
 * service on first bind, and refuses intents that no service answers; Robolectric connects every
 * bind to a null binder. This shadow, named in robolectric.properties, does what Android does
 * (the SDKs that App starts, such as Firebase Sessions, bind their services).
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
class BoundServicesShadow : ShadowContextImpl() {

    @Implementation
    override fun bindService(intent: Intent, connection: ServiceConnection, flags: Int): Boolean {
        val app = RuntimeEnvironment.getApplication()
        val info = app.packageManager.resolveService(intent, 0)?.serviceInfo ?: return false
        val component = ComponentName(info.packageName, info.name)
        // Android creates the service and connects the client on the main thread.
        Handler(Looper.getMainLooper()).post {
            if (created.getOrPut(app) { mutableSetOf() }.add(component)) {
                val service = Robolectric.buildService(Class.forName(info.name).asSubclass(Service::class.java), intent)
                    .create().get()
                shadowOf(app).setComponentNameAndServiceForBindService(component, service.onBind(intent))
            }
            super.bindService(intent, connection, flags)
        }
        return true
    }

    private companion object {
        val created = WeakHashMap<Application, MutableSet<ComponentName>>()
    }
}
