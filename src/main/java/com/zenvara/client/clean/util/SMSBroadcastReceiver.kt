/*
 * Exposes codes taken from incoming messages as observable LiveData strings.
 */
package com.zenvara.client.clean.util

import androidx.lifecycle.LiveData

interface SMSBroadcastReceiver {
    val onCodeReceived: LiveData<String>
}
