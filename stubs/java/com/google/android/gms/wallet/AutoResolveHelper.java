// Stand-in for play-services-wallet (Google Pay; not served here): hands the outcome of a payment task
// to the activity's onActivityResult under the caller's request code, as RESULT_OK with the
// PaymentData in the Intent, or RESULT_ERROR.
package com.google.android.gms.wallet;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tasks.Task;

public final class AutoResolveHelper {
    public static final int RESULT_ERROR = 1;

    private AutoResolveHelper() {
    }

    public static <T> void resolveTask(Task<T> task, Activity activity, int requestCode) {
        task.addOnCompleteListener(activity, completed -> {
            Intent data = new Intent();
            int resultCode = RESULT_ERROR;
            if (completed.isSuccessful() && completed.getResult() instanceof PaymentData) {
                ((PaymentData) completed.getResult()).putIntoIntent(data);
                resultCode = Activity.RESULT_OK;
            }
            PendingIntent result = activity.createPendingResult(requestCode, data,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            try {
                result.send(resultCode);
            } catch (PendingIntent.CanceledException e) {
                Log.w("AutoResolveHelper", "the result could not be delivered", e);
            }
        });
    }
}
