// Stand-in for the in-app billing library: no store is reached, and every purchase ends in a
// billing error, so the user stays unpaid.
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class BillingProcessor {

    public interface IBillingHandler {
        void onProductPurchased(String productId, TransactionDetails details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    private final IBillingHandler eventHandler;

    public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        eventHandler = handler;
    }

    public boolean purchase(Activity activity, String productId) {
        Log.w("BillingProcessor", "No store here: the purchase of " + productId + " fails");
        // 3 is the store's "billing unavailable" response code.
        eventHandler.onBillingError(3, null);
        return false;
    }
}
