/*
 * Receives SMS Retriever broadcasts, takes the first run of four digits from a successful message
 * and publishes it through onCodeReceived. onReceive checks the action and reads the Status extra
 * with the getParcelable overload that suits the API level. Only on a SUCCESS status does it read
 * the message text and pass it to findCode. A match is sent with postValue, so observers get it on
 * the main thread, and a message with no match posts nothing. Exceptions thrown while handling are
 * sent to CrashReporting instead of being rethrown.
 */
package com.zenvara.client.clean.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenvara.client.utils.CrashReporting
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import java.util.regex.Matcher
import java.util.regex.Pattern

class SMSBroadcastReceiverImpl : BroadcastReceiver(), SMSBroadcastReceiver {

    /**
     * Matches any four digits in a row with no word boundaries, so "code 123456" yields "1234".
     */
    private val pattern = Pattern.compile("(\\d{4})")
    private val codeReceived = MutableLiveData<String>()
    override val onCodeReceived: LiveData<String> = codeReceived

    private fun findCode(message: String): String? {
        val mather: Matcher = pattern.matcher(message)
        return if (mather.find()) {
            mather.group()
        } else {
            null
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null || intent.extras == null) return
        try {
            if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                val extras = intent.extras
                val status: Status? = if (extras != null) {
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            extras.getParcelable(SmsRetriever.EXTRA_STATUS, Status::class.java) as Status?
                        } else extras.getParcelable(SmsRetriever.EXTRA_STATUS) as? Status
                    } catch (e: Exception) {
                        // If the status cannot be read it counts as missing, and the message is
                        // ignored.
                        null
                    }
                } else null
                if (status != null && status.statusCode == CommonStatusCodes.SUCCESS) {
                    // A missing message becomes an empty string, which findCode rejects.
                    val message = intent.extras?.getString(SmsRetriever.EXTRA_SMS_MESSAGE) ?: ""
                    val code = findCode(message)
                    if (code != null) {
                        codeReceived.postValue(code)
                    }
                }
            }
        } catch (t: Exception) {
            CrashReporting.recordError(t)
        }
    }
}
