// Stand-in for the Intercom SDK (see io/intercom/android/sdk/Intercom.java). A plain stand-in: with
// no Intercom service here, no push comes from Intercom, and the device token is only logged.
package io.intercom.android.sdk.push;

import android.app.Application;
import android.util.Log;

import java.util.Map;

public class IntercomPushClient {
    private static final String TAG = "IntercomPushClient";

    public void sendTokenToIntercom(Application application, String token) {
        Log.i(TAG, "Push token not sent: there is no Intercom service on this host");
    }

    public boolean isIntercomPush(Map<String, String> data) {
        return false;
    }

    public void handlePush(Application application, Map<String, String> data) {
        Log.i(TAG, "Intercom push ignored: " + data.keySet());
    }
}
