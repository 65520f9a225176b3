// Stand-in for play-services-wallet (Google Pay; not served here): hands the outcome of a payment task
// to the activity's onActivityResult under the caller's request code, as RESULT_OK with the
// PaymentData in the Intent, or RESULT_ERROR.
package com.google.android.gms.wallet;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

import java.lang.reflect.Method;

public final class AutoResolveHelper {
    public static final int RESULT_ERROR = 1;

    private AutoResolveHelper() {
    }

    /** Calls the activity's onActivityResult, as the platform does when a result comes back. */
    private static void deliver(Activity activity, int requestCode, int resultCode, Intent data) {
        try {
            Method onActivityResult = Activity.class.getDeclaredMethod(
                    "onActivityResult", int.class, int.class, Intent.class);
            onActivityResult.setAccessible(true);
            onActivityResult.invoke(activity, requestCode, resultCode, data);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("the result could not be delivered", e);
        }
    }

    public static <T> void resolveTask(Task<T> task, Activity activity, int requestCode) {
        task.addOnCompleteListener(activity, completed -> {
            Intent data = new Intent();
            int resultCode = RESULT_ERROR;
            if (completed.isSuccessful() && completed.getResult() instanceof PaymentData) {
                ((PaymentData) completed.getResult()).putIntoIntent(data);
                resultCode = Activity.RESULT_OK;
            }
            deliver(activity, requestCode, resultCode, data);
        });
    }
}
