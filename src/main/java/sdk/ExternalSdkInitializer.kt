package sdk

import android.app.Application
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.FirebaseApp

/** Starts the outside SDKs that the app does not start elsewhere: Firebase and Facebook app events. */
object ExternalSdkInitializer {

    @Suppress("DEPRECATION")
    fun initialize(application: Application) {
        FirebaseApp.initializeApp(application)
        if (!FacebookSdk.isInitialized()) FacebookSdk.sdkInitialize(application)
        AppEventsLogger.activateApp(application)
    }
}
