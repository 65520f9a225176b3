// Stand-in for play-services-wallet (Google Pay; not served here). A plain stand-in: this host has no
// Google Pay, so isReadyToPay answers false and loadPaymentData fails, unless a test's own call to
// setTestPaymentData makes Google Pay ready with the data that the payment sheet would return.
package com.google.android.gms.wallet;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PaymentsClient {

    @Nullable
    private static PaymentData testPaymentData;

    private final int environment;

    PaymentsClient(int environment) {
        this.environment = environment;
    }

    /** For tests only: a non-null value makes Google Pay ready and is what loadPaymentData returns. */
    public static void setTestPaymentData(@Nullable PaymentData paymentData) {
        testPaymentData = paymentData;
    }

    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        return Tasks.forResult(testPaymentData != null);
    }

    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        PaymentData paymentData = testPaymentData;
        if (paymentData == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED,
                    "Google Pay is not available (environment " + environment + ")")));
        }
        return Tasks.forResult(paymentData);
    }
}
