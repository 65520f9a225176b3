// Stand-in for the Intercom SDK (io.intercom.android:intercom-sdk; neither served version fits, see
// the README). A plain stand-in: it keeps who is logged in, and present() only logs, since this host
// has no Intercom messenger.
package io.intercom.android.sdk;

import android.app.Application;
import android.util.Log;

import androidx.annotation.Nullable;

import io.intercom.android.sdk.identity.Registration;

public class Intercom {
    private static final String TAG = "Intercom";

    @Nullable
    private static Intercom client;

    private final String appId;
    @Nullable
    private Registration registration;
    private boolean loggedIn;

    private Intercom(String appId) {
        this.appId = appId;
    }

    public static synchronized void initialize(Application application, String apiKey, String appId) {
        client = new Intercom(appId);
    }

    public static synchronized Intercom client() {
        if (client == null) throw new IllegalStateException("Intercom.initialize has not been called");
        return client;
    }

    public void loginIdentifiedUser(Registration registration) {
        this.registration = registration;
        loggedIn = true;
    }

    public void loginUnidentifiedUser() {
        registration = null;
        loggedIn = true;
    }

    public void logout() {
        registration = null;
        loggedIn = false;
    }

    public void present() {
        String user = !loggedIn ? "nobody" : registration == null ? "a visitor" : "user " + registration.getUserId();
        Log.i(TAG, "The messenger of app " + appId + " is not available on this host (logged in: " + user + ")");
    }
}
